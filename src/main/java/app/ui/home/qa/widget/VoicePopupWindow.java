/*
 * Popup that shows a volume bar while the user holds to speak, and dims the host activity's window
 * while it is shown: showAtLocation applies the configured backgroundAlpha, and every dismissal
 * restores full opacity.
 */
package app.ui.home.qa.widget;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.ProgressBar;

import com.fenlenix.agriculturalinsurance.R;

/**
 * 智能问答“按住说话”时显示的录音音量浮窗
 */
public class VoicePopupWindow extends PopupWindow {
    private Context context;
    private ProgressBar volumeBar;
    /**
     * The default of 1 means no dimming unless setBackgroundAlpha is called before the popup is
     * shown.
     */
    private float backgroundAlpha = 1f;

    public VoicePopupWindow(Context context) {
        super(LayoutInflater.from(context).inflate(R.layout.popup_voice_input, null),
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        this.context = context;
        volumeBar = getContentView().findViewById(R.id.pb_volume_popup_voice_input);
        setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss() {
                // Runs on every dismissal, whatever the cause, so the page never stays dimmed.
                setWindowAlpha(1f);
            }
        });
    }

    /**
     * 浮窗显示时页面的透明度
     */
    public void setBackgroundAlpha(float alpha) {
        backgroundAlpha = alpha;
    }

    /**
     * 讯飞回调的音量，0-30
     */
    public void setVolume(int volume) {
        // The value goes to the bar unscaled and unclamped, so how full the bar looks depends on
        // its maximum in the layout.
        volumeBar.setProgress(volume);
    }

    @Override
    public void showAtLocation(View parent, int gravity, int x, int y) {
        super.showAtLocation(parent, gravity, x, y);
        // Dimming happens only through this overload; other ways of showing a PopupWindow leave
        // the page alpha unchanged.
        setWindowAlpha(backgroundAlpha);
    }

    private void setWindowAlpha(float alpha) {
        // With a context that is not an Activity there is no window to change, so the call
        // silently does nothing.
        if (context instanceof Activity) {
            WindowManager.LayoutParams lp = ((Activity) context).getWindow().getAttributes();
            lp.alpha = alpha;
            ((Activity) context).getWindow().setAttributes(lp);
        }
    }
}
