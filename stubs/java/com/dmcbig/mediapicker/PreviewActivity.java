// Stand-in for MediaPicker (com.dmcbig:mediapicker, dmcbig): not served by Maven Central; plain preview screen that shows the Media passed under "pre_raw_List" one below the other and closes on a tap.
package com.dmcbig.mediapicker;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import com.bumptech.glide.Glide;
import com.dmcbig.mediapicker.entity.Media;

import java.io.File;
import java.util.ArrayList;

public class PreviewActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ScrollView scroll = new ScrollView(this);
        scroll.setBackgroundColor(Color.BLACK);
        LinearLayout list = new LinearLayout(this);
        list.setOrientation(LinearLayout.VERTICAL);
        scroll.addView(list);
        ArrayList<Media> medias = getIntent().getParcelableArrayListExtra("pre_raw_List");
        if (medias != null) {
            for (Media media : medias) {
                ImageView image = new ImageView(this);
                image.setAdjustViewBounds(true);
                list.addView(image, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT));
                Glide.with(this).load(new File(media.getPath())).into(image);
            }
        }
        scroll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        setContentView(scroll);
    }
}
