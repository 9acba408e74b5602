/*
 * AppException whose handle shows its message as a long Toast. Only the status constructor passes
 * the message to the superclass and sets code; the others leave code at 0, and the no-argument one
 * uses a default text.
 */
package unnamed;

import android.content.Context;
import android.widget.Toast;

import com.aliyun.pwmob.module.base.app.AppException;

public class ToastException extends AppException {

    private String message;
    private int code;

    public ToastException() {
        message = "出现未知异常";
    }

    public ToastException(int status, String msg) {
        super(msg);
        code = status;
        message = msg;
    }

    public ToastException(String message) {
        this.message = message;
    }

    public String getErrorMessage() {
        return message;
    }

    @Override
    public void handle(Context context) {
        Toast.makeText(context, getErrorMessage(), Toast.LENGTH_LONG).show();
    }
}
