/*
 * Formats a creation time given in seconds as Chinese relative text: days, hours or minutes ago,
 * or "just now". Anything older than three days is shown as a date.
 */
package unnamed;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class TimeUtils {
	private static SimpleDateFormat monthDayFormat = new SimpleDateFormat("MM月dd日");
	private static SimpleDateFormat yearMonthDayFormat = new SimpleDateFormat("yyyy年MM月dd日");
	
	public static String formatTimeAgo(long createdTime){
		// createdTime is in seconds, so it is turned into milliseconds here. A future time gives a
		// negative gap and falls through to "just now".
		long gap = System.currentTimeMillis() - createdTime * 1000;
		String timeStr = "";
		if(gap > (1000 * 60 * 60 * 24)){
			int days = (int)(gap / (1000 * 60 * 60 * 24));
			// Exactly 24 hours is not over a day, so it shows as 24 hours; 1 to 3 days show as
			// days.
			if(days <= 3){
				timeStr = days + "天前";
			}else{
				Date now = new Date();
				Date date = new Date(createdTime * 1000);
				
				// Same year (or a later one) omits the year; earlier years include it.
				if(date.getYear() >= now.getYear()){
					timeStr = monthDayFormat.format(new Date(createdTime * 1000));
				}else{
					timeStr = yearMonthDayFormat.format(new Date(createdTime * 1000));
				}
			}
		}else if(gap > (1000 * 60 * 60)){
			// 90 minutes gives 1 hour.
			int hours = (int)(gap / (1000 * 60 * 60));
			if(hours > 0){
				timeStr = hours + "小时前";
			}
		}else if(gap > (1000 * 60)){
			int minutes = (int)(gap / (1000 * 60));
			if(minutes > 0){
				timeStr = minutes + "分钟前";
			}
		}else{
			timeStr = "刚刚";
		}
		
		return timeStr;
	}
	
	public static String formatCurrentDate(String formatstr){
		SimpleDateFormat sdf = new SimpleDateFormat(formatstr,Locale.CHINA);
		return sdf.format(new Date()); 
	}
}
