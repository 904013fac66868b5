// Stand-in for ImageEditLibrary (xinlan, module source): not served by Maven Central; a dialog with red/green/blue sliders and an OK button (given the app's "okColorButton" id when the app defines one).
package com.xinlan.imageeditlibrary.editimage.ui;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.SeekBar;

public class ColorPicker extends Dialog {

    private final int[] rgb = new int[3];
    private View preview;

    public ColorPicker(Activity activity, int red, int green, int blue) {
        super(activity);
        rgb[0] = red;
        rgb[1] = green;
        rgb[2] = blue;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        int pad = (int) (16 * getContext().getResources().getDisplayMetrics().density);
        LinearLayout root = new LinearLayout(getContext());
        root.setOrientation(LinearLayout.VERTICAL);
        root.setPadding(pad, pad, pad, pad);
        preview = new View(getContext());
        root.addView(preview, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, pad * 3));
        for (int i = 0; i < 3; i++) {
            final int channel = i;
            SeekBar bar = new SeekBar(getContext());
            bar.setMax(255);
            bar.setProgress(rgb[i]);
            bar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                @Override
                public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                    rgb[channel] = progress;
                    preview.setBackgroundColor(getColor());
                }

                @Override
                public void onStartTrackingTouch(SeekBar seekBar) {
                }

                @Override
                public void onStopTrackingTouch(SeekBar seekBar) {
                }
            });
            root.addView(bar, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        Button ok = new Button(getContext());
        ok.setText("OK");
        int okId = getContext().getResources().getIdentifier("okColorButton", "id", getContext().getPackageName());
        ok.setId(okId != 0 ? okId : View.generateViewId());
        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        root.addView(ok, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        preview.setBackgroundColor(getColor());
        setContentView(root);
    }

    public int getColor() {
        return Color.rgb(rgb[0], rgb[1], rgb[2]);
    }
}
