/*
 * Opens the about-us screen from the main screen's mine tab after a login, with no server data
 * seeded. It checks the title and the two link texts, then taps the farm row and checks that it
 * starts WebViewActivity with that row's url and title extras.
 */
package com.fenlenix.agriculturalinsurance.mine.attentionUs;

import android.content.Intent;
import android.widget.TextView;

import com.fenlenix.agriculturalinsurance.R;
import com.fenlenix.agriculturalinsurance.Start;
import com.fenlenix.agriculturalinsurance.common.activity.WebViewActivity;
import com.fenlenix.agriculturalinsurance.home.price.Screens;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** 我的 → 关于我们 shows the official sites and Weibo, and a row opens its page. */
@RunWith(RobolectricTestRunner.class)
public class AttentionUsActivityTest {

    @Test
    public void showsTheSitesAndOpensOne() {
        Screens.login(5001, "郑农户", "13800005001");
        // MineFragment's ll_about_us opens the screen with a plain intent
        AttentionUsActivity activity = Start.open(Start.main(R.id.tv5_activity_main, R.id.ll_about_us_fragment_mine), AttentionUsActivity.class);
        Screens.settle(activity);
        assertEquals("关于我们", ((TextView) activity.findViewById(R.id.tv_title_custom_title_bar)).getText().toString());
        assertEquals("http://www.gdqy.gov.cn/zjqy/gzsn/index.html",
                ((TextView) activity.findViewById(R.id.tv_link_sannong_fragment_attention_us)).getText().toString());
        assertEquals("https://weibo.com/u/2686115191?is_hot=1",
                ((TextView) activity.findViewById(R.id.tv_link_qingyuan_fragment_attention_us)).getText().toString());

        Screens.click(activity.findViewById(R.id.cl_agr_farm_fragment_attention_us));
        // Under Robolectric the started activity is only recorded and not run, so the test reads
        // its component and extras directly.
        Intent page = shadowOf(activity).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), page.getComponent().getClassName());
        // The page opened is the same link shown in the tv_link_qingyuan text above, and it is
        // passed under the "url" extra.
        assertEquals("https://weibo.com/u/2686115191?is_hot=1", page.getStringExtra("url"));
        assertEquals("清远农业农村", page.getStringExtra("title"));
    }
}
