/*
 * Wraps AsyncTask so that subclasses write runInBackground and optional hooks while this class
 * handles views and errors. Before the run it disables the given views and calls prepare. The
 * background result is kept, and so is any exception it throws. Afterwards the views are enabled
 * again and onResult gets a success flag. Success means no stored error and no message; on failure
 * ErrorToast shows the error and message. The lifecycle callbacks are final, so subclasses can't
 * change this order.
 */
package unnamed;

import android.os.AsyncTask;
import android.view.View;

import com.aliyun.pwmob.module.base.app.BaseApplication;

import java.io.IOException;

import org.json.JSONException;

public abstract class AsyncViewTask extends AsyncTask {

	/**
	 * A non-null message marks the run as failed and is shown instead of text derived from the
	 * error.
	 */
	private String message = null;
	private Exception error;
	protected View[] views;

	/**
	 * These views are disabled while the task runs.
	 */
	public AsyncViewTask(View... views) {
		this.views = views;
	}

	public abstract Object runInBackground() throws IOException,
			InterruptedException, JSONException, ApiException;

	/**
	 * 设置异常
	 * 
	 * @param error
	 */
	public void setError(Exception error) {
		this.error = error;
	}

	/**
	 * 设置消息
	 * 
	 * @param message
	 */
	public void setMessage(String message) {
		this.message = message;
	}

	public void onResult(boolean success, Object result) {
	}

	public void onProgress(Object... args) {
	}

	public void prepare() {
	}

	public String getMessage() {
		return message;
	}

	@Override
	protected final Object doInBackground(Object... params) {
		Object res = null;
		try {
			res = runInBackground();

		} catch (Exception e) {
			// Every exception is stored instead of thrown, so the result stays null and
			// onPostExecute reports failure.
			setError(e);
		}

		return res;
	}

	public Exception getError() {
		return error;
	}

	@Override
	protected final void onPostExecute(Object result) {
		// If enabling a view throws before success is computed, success stays true and no toast
		// appears.
		boolean success = true;

		try {

			if (views != null) {
				for (View v : views) {
					v.setEnabled(true);
				}
			}
			// E.g. no error but setMessage("x") gives success false, and the toast shows "x".
			success = getError() == null && getMessage() == null;
			onResult(success, result);
		} catch (Exception e) {
			e.printStackTrace();
		}
		// Outside the try, so the toast still shows when onResult itself threw.
		if (!success) {
			ErrorToast.showError(BaseApplication.getInstance(),
					getError(), message);
		}

	}

	@Override
	protected final void onPreExecute() {

		try {
			if (views != null) {
				for (View v : views) {
					v.setEnabled(false);
				}
			}
			// Runs on the UI thread after the views are disabled; an exception is toasted but does
			// not cancel the task.
			prepare();
		} catch (Exception e) {
			ErrorToast.showError(BaseApplication.getInstance(), e, message);
		}
	}

	@Override
	protected final void onProgressUpdate(Object... values) {
		try {
			onProgress(values);
		} catch (Exception e) {
			ErrorToast.showError(BaseApplication.getInstance(), e, message);
		}
	}

}
