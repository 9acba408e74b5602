/*
 * Marker that holds a videotag's attributes between its opening and closing tags in
 * HyperTextRenderer.
 */
package com.aliyun.pwmob.view;

import unnamed.AttributeMapHolder;

class VideoTagMarker extends AttributeMapHolder {

}
