/*
 * Lets the user split technology types between a selected grid and an unselected grid, and saves
 * the split. initData builds both item lists from the passed "list" extra and the two saved JSON
 * strings, then sets up the adapters and listeners. A click adds the item to the other adapter,
 * then 50 ms later flies a bitmap copy of the cell to that grid's last visible cell and hides the
 * source. When the flight ends, the source adapter drops the item. The commit button saves both
 * lists under "selected_tab" and "no_selected_tab" and returns the selection with result code 123.
 */
package com.fenlenix.agriculturalinsurance.study.technology.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Parcelable;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.TranslateAnimation;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.fenlenix.agriculturalinsurance.R;
import com.fenlenix.agriculturalinsurance.common.utils.JsonUtil;
import com.fenlenix.agriculturalinsurance.common.utils.SpUtils;
import com.fenlenix.agriculturalinsurance.common.view.DragGrid;
import com.fenlenix.agriculturalinsurance.common.view.OtherGridView;
import com.fenlenix.agriculturalinsurance.study.technology.adapter.ChannelAdapter;
import com.fenlenix.agriculturalinsurance.study.technology.adapter.DragChannelAdapter;
import com.fenlenix.agriculturalinsurance.study.technology.bean.ChannelItem;
import com.fenlenix.agriculturalinsurance.study.technology.bean.TecType;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

/**
 * 栏目设置
 */
public class ChannelActivity extends GestureDetectorActivity implements AdapterView.OnItemClickListener {
    private static final String TAG = "ChannelActivity";
    /**
     * Starting items for the selected grid, filled by initData before its adapter is built.
     */
    ArrayList<ChannelItem> selectedItems = new ArrayList<>();
    /**
     * Starting items for the unselected grid, filled only from saved data.
     */
    ArrayList<ChannelItem> otherItems = new ArrayList<>();
    DragChannelAdapter selectedAdapter;  //已选择的apapter
    ChannelAdapter otherAdapter;         //未选择的adapter
    /**
     * Set true when the flight animation starts and false when it ends. During the 50 ms before
     * the start it is still false.
     */
    boolean animating = false;             //是否正在移动
    private DragGrid userGrid;
    private OtherGridView otherGrid;
    private TextView backView;
    private TextView commitView;
    private List<TecType> initialList;
    /**
     * Filled by saveChannel; the commit button sends this list back, so saveChannel must run
     * before the result is built.
     */
    List<TecType> selectedTypes;
    List<TecType> unselectedTypes;

    /**
     * 保存选中的栏目
     */
    private void saveChannel() {
        // Both lists are rebuilt from the adapters' current items, so the saved order is the order
        // shown in each grid.
        List<ChannelItem> userItem = selectedAdapter.getItems();
        List<ChannelItem> otherItems = otherAdapter.getItems();

        selectedTypes = new ArrayList<>();
        unselectedTypes = new ArrayList<>();
        for (int i = 0; i < userItem.size(); i++) {
            TecType type = new TecType();
            type.setId(userItem.get(i).getId());
            type.setType(userItem.get(i).getName());
            selectedTypes.add(type);
        }
        for (int i = 0; i < otherItems.size(); i++) {
            TecType type = new TecType();
            type.setId(otherItems.get(i).getId());
            type.setType(otherItems.get(i).getName());
            unselectedTypes.add(type);
        }
        Gson gson = new Gson();
        String s = gson.toJson(selectedTypes);
        String s1 = gson.toJson(unselectedTypes);


        Log.e(TAG, "saveChannel: " + s);
        Log.e(TAG, "saveChannel: " + s1);
        // These keys are read again by initData here and by PracticalTechnologyActivity.loadData.
        SpUtils.putString("selected_tab", s);
        SpUtils.putString("no_selected_tab", s1);
    }


    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.channel);

        initViews();
        initData();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, final View view, final int position,
                            long id) {
        if (animating)
            return;
        switch (parent.getId()) {
            case R.id.userGridView:
                // 没有该项,返回-1,不进行处理
                if (position != -1) {
                    // The start point is the text view's position in the window, which is also
                    // where the flying copy is placed.
                    final ImageView moveImageView = createDragImage(view);
                    if (moveImageView != null) {
                        TextView clickTextView = (TextView) view.findViewById(R.id.text_item);
                        int[] startLocation = new int[2];// 一个整型数组，用来存储按钮的在屏幕的X、Y坐标
                        clickTextView.getLocationInWindow(startLocation);// 这是获取该按钮在屏幕的绝对坐标（而不是父控件的相对坐标）
                        final ChannelItem channel = ((DragChannelAdapter) parent.getAdapter()).getItem(position);// 获取点击的频道内容


                        // The item is added to the other grid at once, so that grid's last visible
                        // cell can serve as the end point. setShowLast(true) and removing the
                        // source item wait for the animation's end.
                        otherAdapter.setShowLast(false);
                        // 将该项添加到末尾
                        otherAdapter.addItem(channel);
                        // The end point is read 50 ms later rather than at once, after the other
                        // grid has had the new item added.
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                try {
                                    int[] endLocation = new int[2];
                                    // 获取终点的坐标
                                    otherGrid.getChildAt(otherGrid.getLastVisiblePosition()).getLocationInWindow(endLocation);
                                    animateItem(moveImageView, startLocation, endLocation, channel, userGrid);
                                    selectedAdapter.setHiddenPosition(position);
                                } catch (Exception localException) {
                                }
                            }
                        }, 50L);

                    }
                }
                break;
            case R.id.otherGridView:
                // Same sequence in the other direction: add to the selected grid, fly there, hide
                // here, then remove here once the flight ends.
                final ImageView moveImageView = createDragImage(view);
                if (moveImageView != null) {
                    TextView clickTextView = (TextView) view.findViewById(R.id.text_item);
                    int[] startLocation = new int[2];
                    clickTextView.getLocationInWindow(startLocation);
                    final ChannelItem channel = ((ChannelAdapter) parent.getAdapter()).getItem(position);

                    selectedAdapter.setShowLast(false);
                    selectedAdapter.addItem(channel);
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                int[] endLocation = new int[2];
                                userGrid.getChildAt(userGrid.getLastVisiblePosition()).getLocationInWindow(endLocation);// 获取终点的坐标
                                animateItem(moveImageView, startLocation, endLocation, channel, otherGrid);
                                otherAdapter.setHiddenPosition(position);
                            } catch (Exception localException) {
                            }
                        }
                    }, 50L);
                }
                break;
            default:
                break;
        }
    }

    private void initData() {
        // The "list" extra holds the caller's current types. If it is null, both grids start
        // empty whatever has been saved.
        initialList = getIntent().getParcelableArrayListExtra("list");
        // Example: with no saved "selected_tab" and a passed list of three types, the selected
        // grid gets those three in order and the other grid is empty.
        if (initialList != null) {

            // With nothing saved, every passed type is selected and the other grid stays empty.
            // Otherwise the saved lists are used, even when the saved selection is empty.
            if (TextUtils.isEmpty(SpUtils.getString("selected_tab", ""))) {
                for (int i1 = 0; i1 < initialList.size(); i1++) {
                    selectedItems.add(new ChannelItem(initialList.get(i1).getId(), initialList.get(i1).getType(), i1 + 1, 1));
                }

            } else {
                // A TypeToken is needed so the JSON is read as a List of TecType rather than raw
                // maps.
                Type cat = new TypeToken<List<TecType>>() {
                }.getType();
                List<TecType> selectedTypeFromSP = JsonUtil.jsonToList(SpUtils.getString("selected_tab", ""), cat);
                // If the saved selection does not parse to a list, both grids start empty.
                if (selectedTypeFromSP!=null) {
                    for (int i1 = 0; i1 < selectedTypeFromSP.size(); i1++) {
                        selectedItems.add(new ChannelItem(selectedTypeFromSP.get(i1).getId(), selectedTypeFromSP.get(i1).getType(), i1 + 1, 1));
                    }

                    // Unselected types are read whenever a saved selection exists, even an empty one.
                    if (!TextUtils.isEmpty(SpUtils.getString("no_selected_tab", ""))) {
                        List<TecType> unselectedTypeFormSP = JsonUtil.jsonToList(SpUtils.getString("no_selected_tab", ""), cat);
                        if (unselectedTypeFormSP!=null && unselectedTypeFormSP.size()>0)
                        {
                            Log.e(TAG, "initData: " + unselectedTypeFormSP.size());
                            Log.e(TAG, "initData: " + selectedTypeFromSP.size());
                            for (int i = 0; i < unselectedTypeFormSP.size(); i++) {
                                otherItems.add(new ChannelItem(unselectedTypeFormSP.get(i).getId(), unselectedTypeFormSP.get(i).getType(), i + 1, 0));
                            }
                        }

                    }
                }


            }

        }
        // The adapters wrap the lists built above; later moves change the adapters' own items,
        // which saveChannel reads back.
        selectedAdapter = new DragChannelAdapter(this, selectedItems);
        userGrid.setAdapter(selectedAdapter);
        otherAdapter = new ChannelAdapter(this, otherItems);
        //设置布局 显示所有其它频道
        otherGrid.setAdapter(otherAdapter);
        //设置所有频道点击时间
        otherGrid.setOnItemClickListener(this);
        //设置已选择频道点击事件
        userGrid.setOnItemClickListener(this);


        // Back finishes with no saving and no result data, so the caller keeps its current tabs.
        backView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                ChannelActivity.this.finish();
            }
        });


        // The commit button saves first because saveChannel is what fills selectedTypes for the
        // intent.
        commitView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                saveChannel();

                Intent intent = new Intent();
                intent.putParcelableArrayListExtra("list",
                        (ArrayList<? extends Parcelable>) selectedTypes);
                setResult(123, intent);
                finish();
            }
        });

    }

    private void initViews() {
        userGrid = (DragGrid) findViewById(R.id.userGridView);
        backView = (TextView) findViewById(R.id.txt_back);
        commitView = (TextView) findViewById(R.id.txt_commit);
        otherGrid = (OtherGridView) findViewById(R.id.otherGridView);
    }

    // 点击ITEM移动动画
    // startPosition为点击选项在屏幕的位置，也是起始位置
    // endPosition为终点位置
    // moveView是复制的点击item生成的镜像
    // mGrid是点击的listview，是用户选择的频道还是其他频道
    private void animateItem(final View moveView, final int startPosition[], final int endPosition[], final ChannelItem channel, final GridView mGrid) {
        // 位移动画
        final ViewGroup moveViewGroup = createMoveViewGroup();

        final View mMoveView = placeViewAt(moveViewGroup,
                moveView, startPosition);//startPosition初始位置 grid

        TranslateAnimation moveAnimation = new TranslateAnimation(startPosition[0], endPosition[0], startPosition[1], endPosition[1]);// 表示控制动画的位移
        moveAnimation.setDuration(300L);
        AnimationSet moveAnimationSet = new AnimationSet(true);// 组合动作设置为true,动画插值器属性起作用
        // The copy is not kept at its end position; it is removed from the overlay when the
        // animation ends.
        moveAnimationSet.setFillAfter(false);
        moveAnimationSet.addAnimation(moveAnimation);
        mMoveView.startAnimation(moveAnimationSet);// 开始动画
        moveAnimationSet.setAnimationListener(new Animation.AnimationListener()
        {
            public void onAnimationEnd(Animation paramAnimation) {// 动画结束时调用
                moveViewGroup.removeView(mMoveView);// 把生成动画的item删除

                // The grid that was clicked decides the direction. For the DragGrid, the item went
                // from selected to other, so the other grid reveals its last cell and the selected
                // grid drops its item.
                if (mGrid instanceof DragGrid) {  //判断是否是已选列表
                    otherAdapter.setShowLast(true);
                    otherAdapter.notifyDataSetChanged();
                    selectedAdapter.removeItem();// 删除移动项

                } else {
                    selectedAdapter.setShowLast(true);
                    selectedAdapter.notifyDataSetChanged();
                    otherAdapter.removeItem();
                }
                animating = false;

            }

            public void onAnimationRepeat(Animation animation) {
            }

            public void onAnimationStart(Animation animation) {
                animating = true;// 控制初始点击ITEM高亮的循环开始
            }
        });
    }

    // 向Activity手动添加一个view
    // view是要添加的view，points是它的位置
    private View placeViewAt(ViewGroup viewGroup, View view, int points[]) {
        // The margins are window coordinates from getLocationInWindow, which place the view inside
        // the full-window overlay.
        int left = points[0];
        int top = points[1];
        viewGroup.addView(view);// 把该view添加到root ViewGroup
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.leftMargin = left;// 设置新view的位置
        layoutParams.topMargin = top;
        view.setLayoutParams(layoutParams);// 应用设置
        return view;
    }

    // 创建可移动的覆盖的OverlayView并设置好参数
    private ViewGroup createMoveViewGroup() {
        // The overlay fills the decor view so window coordinates line up with its margins.
        ViewGroup root = (ViewGroup) getWindow().getDecorView();
        LinearLayout moveLinearLayout = new LinearLayout(this);
        moveLinearLayout.setLayoutParams(new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        root.addView(moveLinearLayout);
        return moveLinearLayout;
    }

    // 从点击的地方得到了Bitmap生成一个ImageView
    private ImageView createDragImage(View paramView) {
        // Snapshots the clicked cell through its drawing cache. The cache is destroyed first so
        // the picture reflects the cell's current look, and it is disabled again after the bitmap
        // is made.
        paramView.destroyDrawingCache();
        paramView.setDrawingCacheEnabled(true);
        Bitmap bitmap = Bitmap.createBitmap(paramView.getDrawingCache());
        paramView.setDrawingCacheEnabled(false);
        ImageView imageView = new ImageView(this);
        imageView.setImageBitmap(bitmap);
        return imageView;
    }
}
