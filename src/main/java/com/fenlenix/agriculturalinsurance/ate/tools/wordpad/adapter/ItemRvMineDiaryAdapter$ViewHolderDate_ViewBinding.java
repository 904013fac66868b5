/*
 * Fills the four view fields of the date header row holder (icon, date text, weekday text, weather
 * image) from the row's layout by id, and empties them again in unbind. The holder is kept only
 * between the constructor and the first unbind call. That call sets the holder to null, so any
 * later call throws IllegalStateException.
 */
package com.fenlenix.agriculturalinsurance.ate.tools.wordpad.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenlenix.agriculturalinsurance.R;

public class ItemRvMineDiaryAdapter$ViewHolderDate_ViewBinding implements Unbinder {
  private ItemRvMineDiaryAdapter.ViewHolderDate target;

  @UiThread
  public ItemRvMineDiaryAdapter$ViewHolderDate_ViewBinding(ItemRvMineDiaryAdapter.ViewHolderDate target,
      View source) {
    this.target = target;

    target.mImgIcon = Utils.findRequiredViewAsType(source, R.id.img_icon_item_rv_mine_diary_date, "field 'mImgIcon'", ImageView.class);
    target.mTvDate = Utils.findRequiredViewAsType(source, R.id.tv_date_item_rv_mine_diary_date, "field 'mTvDate'", TextView.class);
    target.mTvWeek = Utils.findRequiredViewAsType(source, R.id.tv_week_item_rv_mine_diary_date, "field 'mTvWeek'", TextView.class);
    // This is the view the adapter later loads a weather icon into, chosen by the diary's weather
    // value.
    target.mImgWeather = Utils.findRequiredViewAsType(source, R.id.img_weather_item_rv_mine_diary_date, "field 'mImgWeather'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ItemRvMineDiaryAdapter.ViewHolderDate target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mImgIcon = null;
    target.mTvDate = null;
    target.mTvWeek = null;
    target.mImgWeather = null;
  }
}
