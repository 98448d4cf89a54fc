/*
 * A base full-screen gesture-password dialog meant for subclasses, which fill in the click,
 * password-changed and step hooks. On each show it reads the stored password from key 9, decodes
 * it with XorCodec, clears and re-enables the gesture view, and then calls onPasswordChanged.
 * onSetupComplete turns the password on in the app config and removes key 10 from the data
 * manager.
 */
package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.jalvotra.daidai.R;
import com.jalvotra.kuaidai.ui.view.GesturesPwdView;

/**
 * 手势密码对话框
 * 
 */
public class GesturePasswordDialog extends Dialog implements View.OnClickListener{

    protected String lastInput;
    protected String savedPassword;
    protected String newPassword;
    protected String passwordHint;
    protected TextView promptView;
    protected GesturesPwdView gesturesView;
    protected PasswordHost host;
    protected TextView loginView;
    protected TextView resetView;
    protected TextView titleView;
    protected int errorColor;
    
	public GesturePasswordDialog(PasswordHost host) {
        super(host.getActivityContext(), R.style.BasePwdDialog);
        this.setCancelable(true);
        this.setCanceledOnTouchOutside(false);
        this.host = host;
        this.setContentView(R.layout.dig_local_pwd_setting);
        Display display = ((WindowManager) this.getContext().getSystemService(Context.WINDOW_SERVICE))
                .getDefaultDisplay();
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        // Width and height are set only when the window has attributes, making the dialog cover
        // the whole display.
        if(lp!=null){
            lp.width = display.getWidth();
            lp.height = display.getHeight();
        }
        initViews();
    }
	
    @Override
    public void onClick(View v) {

    }
    
    @Override
    public void show() {
        super.show();
        refreshPassword();
    }
    
    private void initViews() {
        promptView = (TextView) findViewById(R.id.tvPrompt);
        loginView = (TextView) findViewById(R.id.tvLogin);
        resetView = (TextView) findViewById(R.id.tvReset);
        titleView = (TextView) findViewById(R.id.tvTitle);
        loginView.setOnClickListener(this);
        resetView.setOnClickListener(this);
        gesturesView = (GesturesPwdView) findViewById(R.id.gesturesPwd);
        errorColor = getContext().getResources().getColor(R.color.pwdNmu);
    }

    protected final void refreshPassword() {
        // Key 9 holds the encoded gesture password; null means none is stored.
        final String stored = host.getDataManager().getString(9, null);
        if (!StringValidator.isEmpty(stored)) {
            savedPassword = XorCodec.decode(stored);
        } else {
            // A null savedPassword tells subclasses that no password is set yet.
            savedPassword = null;
        }
        gesturesView.clear();
        // Re-enables the gesture input in case an earlier attempt left it disabled.
        gesturesView.setClickable(true);
        onPasswordChanged();
    }
    
    /**
     * Colors the first occurrence of the number in the text. The text must contain it, or indexOf
     * gives -1.
     */
    protected SpannableStringBuilder highlightCount(String text, int highlight) {
        SpannableStringBuilder style = new SpannableStringBuilder(text);
        String str = String.valueOf(highlight);
        int arg = text.indexOf(str);
        int hit = str.length();
        style.setSpan(new ForegroundColorSpan(errorColor), arg, arg + hit, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        return style;
    }
    
    protected void onPasswordChanged() {
    }

    protected void onStepChanged(int step) {
    }
    
    protected void onSetupComplete() {
        AppFacade.getConfigHolder().setPasswordEnabled(true);
        host.getDataManager().remove(10);
    }
}
