/*
 * Draws every Area as a labelled rectangle in a six-column grid and reports which one is tapped.
 * The constructor builds each rectangle once as a Path in map units, with a light grey fill and
 * empty text. setPaintColor and setText change the per-area arrays that onDraw reads, and
 * onTouchEvent maps a tap back through the same scale to find the area. The setters do not redraw,
 * so changes show at the next draw.
 */
package com.fenlenix.agriculturalinsurance.common.view.mapView;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Region;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * 全国分省地图：每个省级地区一块，可按地区设置颜色和文字，点击地区时回调。
 * 各地区画为一块方形色块，按 Area 的顺序排成网格。
 */
public class ChinaMapView extends View {
    private static final int COLUMNS = 6;
    private static final int TILE_WIDTH = 100;
    private static final int TILE_HEIGHT = 70;
    private static final int GAP = 4;

    /**
     * 省级地区，名称为简称（与价格数据中去掉“省”“市”“自治区”后的名称一致）
     */
    public enum Area {
        北京, 天津, 河北, 山西, 内蒙古, 辽宁, 吉林, 黑龙江, 上海, 江苏, 浙江, 安徽,
        福建, 江西, 山东, 河南, 湖北, 湖南, 广东, 广西, 海南, 重庆, 四川, 贵州,
        云南, 西藏, 陕西, 甘肃, 青海, 宁夏, 新疆, 台湾, 香港, 澳门;

        public static Area fromIndex(int index) {
            // Indexes follow declaration order; an index outside 0 to 33 throws
            // ArrayIndexOutOfBoundsException.
            return values()[index];
        }
    }

    private final Path[] paths = new Path[Area.values().length];
    private final int[] colors = new int[Area.values().length];
    private final boolean[] filled = new boolean[Area.values().length];
    private final String[] texts = new String[Area.values().length];
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Matrix toView = new Matrix();
    private final int mapWidth;
    private final int mapHeight;
    private OnProvinceSelectedListener onProvinceSelectedListener;

    public ChinaMapView(Context context) {
        this(context, null);
    }

    public ChinaMapView(Context context, AttributeSet attrs) {
        super(context, attrs);
        SvgPathParser parser = new SvgPathParser();
        for (Area area : Area.values()) {
            // The ordinal picks the cell row by row: ordinal 7 sits in column 1, row 1, so its
            // rectangle spans 104 to 204 across and 74 to 144 down.
            int left = (area.ordinal() % COLUMNS) * (TILE_WIDTH + GAP);
            int top = (area.ordinal() / COLUMNS) * (TILE_HEIGHT + GAP);
            int right = left + TILE_WIDTH;
            int bottom = top + TILE_HEIGHT;
            paths[area.ordinal()] = parser.parsePath("M" + left + "," + top + "L" + right + "," + top
                    + "L" + right + "," + bottom + "L" + left + "," + bottom + "Z");
            colors[area.ordinal()] = Color.rgb(234, 234, 234);
            filled[area.ordinal()] = true;
            texts[area.ordinal()] = "";
        }
        // 34 areas need 6 rows, giving a map 620 wide and 440 high once the trailing gap is
        // dropped.
        int rows = (Area.values().length + COLUMNS - 1) / COLUMNS;
        mapWidth = COLUMNS * (TILE_WIDTH + GAP) - GAP;
        mapHeight = rows * (TILE_HEIGHT + GAP) - GAP;
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setStrokeWidth(2);
    }

    /**
     * @param fill true fills the area with the colour, false only outlines it
     */
    public void setPaintColor(Area area, int color, boolean fill) {
        colors[area.ordinal()] = color;
        filled[area.ordinal()] = fill;
    }

    public void setText(Area area, String text) {
        texts[area.ordinal()] = text == null ? "" : text;
    }

    public void setOnProvinceSelectedListener(OnProvinceSelectedListener listener) {
        this.onProvinceSelectedListener = listener;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        // Height follows the map's aspect ratio from the given width, then resolveSize honours the
        // parent's limit: width 1080 asks for 1080 × 440 / 620 = 766.
        setMeasuredDimension(width, resolveSize(width * mapHeight / mapWidth, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The smaller factor keeps the whole grid inside the view. Only scaling is applied, so the
        // map sits at the top-left corner and spare space falls to the right or bottom.
        float scale = Math.min(getWidth() / (float) mapWidth, getHeight() / (float) mapHeight);
        toView.setScale(scale, scale);
        canvas.save();
        canvas.concat(toView);
        RectF bounds = new RectF();
        paint.setTextSize(16);
        for (Area area : Area.values()) {
            int i = area.ordinal();
            paint.setColor(colors[i]);
            paint.setStyle(filled[i] ? Paint.Style.FILL : Paint.Style.STROKE);
            canvas.drawPath(paths[i], paint);
            paths[i].computeBounds(bounds, true);
            // Dark text on light tiles, white text on dark ones.
            paint.setStyle(Paint.Style.FILL);
            // The default grey sums to 702 and gets dark text; outlined areas always get dark text
            // because their inside is not filled.
            paint.setColor(Color.red(colors[i]) + Color.green(colors[i]) + Color.blue(colors[i]) > 450 || !filled[i]
                    ? Color.rgb(51, 51, 51) : Color.WHITE);
            // Name above the centre and the area's text below, both in map units before scaling.
            canvas.drawText(area.name(), bounds.centerX(), bounds.centerY() - 4, paint);
            canvas.drawText(texts[i], bounds.centerX(), bounds.centerY() + 18, paint);
        }
        canvas.restore();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            // Consuming the down event is what makes the matching up event arrive here.
            return true;
        }
        if (event.getAction() != MotionEvent.ACTION_UP || onProvinceSelectedListener == null) {
            return super.onTouchEvent(event);
        }
        // The touch point is taken back into map coordinates and matched against each area.
        float scale = Math.min(getWidth() / (float) mapWidth, getHeight() / (float) mapHeight);
        // Dividing by the same scale as onDraw undoes it: with scale 1.74, a tap at 181, 130
        // becomes 104, 74, the top-left corner of ordinal 7.
        int x = (int) (event.getX() / scale);
        int y = (int) (event.getY() / scale);
        RectF bounds = new RectF();
        for (Area area : Area.values()) {
            Path path = paths[area.ordinal()];
            path.computeBounds(bounds, true);
            Region region = new Region();
            // The clip region is the path's own bounds, so the region covers exactly that
            // rectangle.
            region.setPath(path, new Region((int) bounds.left, (int) bounds.top, (int) bounds.right, (int) bounds.bottom));
            if (region.contains(x, y)) {
                onProvinceSelectedListener.onProvinceSelected(area, texts[area.ordinal()]);
                return true;
            }
        }
        // Taps in the gaps or outside the grid are still consumed, with no callback.
        return true;
    }

    /**
     * 点击地区时回调，region 为该地区当前显示的文字
     */
    public interface OnProvinceSelectedListener {
        void onProvinceSelected(Area area, String region);
    }
}
