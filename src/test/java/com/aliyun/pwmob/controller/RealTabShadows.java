package com.aliyun.pwmob.controller;

import android.app.ActivityGroup;
import android.app.TabActivity;
import android.widget.TabHost;

import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowViewGroup;

/**
 * Robolectric's default shadows of TabHost, TabActivity and ActivityGroup only record the tabs and
 * start no tab content. These shadows add nothing, so the framework's own code runs: TabHost starts
 * each tab's activity through the LocalActivityManager as on a device. Use with
 * {@code @Config(shadows = {RealTabShadows.Host.class, RealTabShadows.Spec.class, RealTabShadows.Tabs.class, RealTabShadows.Group.class})}.
 */
public class RealTabShadows {

	@Implements(TabHost.class)
	public static class Host extends ShadowViewGroup {
	}

	@Implements(TabHost.TabSpec.class)
	public static class Spec {
	}

	@Implements(TabActivity.class)
	public static class Tabs extends ShadowActivity {
	}

	@Implements(ActivityGroup.class)
	public static class Group extends ShadowActivity {
	}
}
