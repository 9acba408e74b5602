/*
 * Uncaught-exception handler that prints the throwable's stack trace into memory, logs it, and
 * passes the text to a CrashReporter. The reporter is called only when it is set and the trace is
 * non-empty; the handler passes the exception on to no other handler.
 */
package unnamed;

import android.util.Log;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

public class CrashHandler implements Thread.UncaughtExceptionHandler {


	private CrashReporter reporter;

	public CrashHandler(CrashReporter reporter) {
		this.reporter = reporter;
	}

	@Override
	public void uncaughtException(Thread t, Throwable e) {
		ByteArrayOutputStream baos = null;
		PrintStream ps = null;
		String trace = null;
		try { 
			baos = new ByteArrayOutputStream(); 
			ps = new PrintStream(baos); 
			e.printStackTrace(ps); 
			Log.e("","",e);
			byte[] data = baos.toByteArray(); 
			// new String uses the platform default charset.
			trace = new String(data);
		} catch (Exception e2) {
			e2.printStackTrace();
		}finally{
			try {
				if(ps!=null){
					ps.close();
				}
				if(baos!=null){
					baos.close();
				}
			} catch (Exception e2) {
				e2.printStackTrace();
			}
		}
		// No report when building the trace failed and left it null.
		if(reporter!=null && trace!=null && trace.length()>0) 
			reporter.onCrash(trace);
	}

}
