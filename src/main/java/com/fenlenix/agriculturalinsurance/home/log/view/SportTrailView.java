/*
 * Animates a route over a polyline: startTrail measures the points into one Path, records
 * cumulative lengths around each break, then runs a five-second ValueAnimator from 0 to the total
 * length. Each frame appends the newly covered stretch to trailPath or shadowPath, depending on
 * whether it lies on a normal run or on the connector that crosses a break, moves a head icon to
 * the current position and calls invalidate. onDraw paints both paths, the head and a start icon
 * from that shared state, and clearTrail empties the paths between runs.
 */
package com.fenlenix.agriculturalinsurance.home.log.view;

import android.animation.ValueAnimator;
import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PathMeasure;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.RectF;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;

import androidx.annotation.DrawableRes;
import androidx.annotation.Nullable;

import com.fenlenix.agriculturalinsurance.common.utils.DensityUtils;

import java.util.ArrayList;
import java.util.List;

public class SportTrailView extends View {
  private Paint trailPaint;
  private Paint shadowPaint;
  private Paint headPaint;
  private Path trailPath;
  private Path shadowPath;
  private Paint startPaint;
  private Bitmap headBitmap;
  private float[] headPosition = new float[2];
  private Canvas canvas;
  /**
   * Holds 0, then for each matched break the lengths just before and just after the connector into
   * the break point, then the total. Interval k runs from entry k-1 to entry k: odd k are route
   * runs drawn on trailPath, even k are break connectors drawn on shadowPath.
   */
  private List<Float> segmentLengths = new ArrayList<>();// 各分段端点处的累计长度
  private float lastLength;// 当前画到一半时上一次画的长度
  private int reserveA;
  private int reserveB;
  private int startSegment = 0;// 当前画的第一段
  private int endSegment = 0;// 当前画的最后一段
  private Point startPoint;// 起点位置
  private Bitmap startBitmap;// 起点图标
  private Rect startRect;

  public SportTrailView(Context context) {
    this(context,null);
  }

  public SportTrailView(Context context, @Nullable AttributeSet attrs) {
    this(context, attrs, 0);
  }

  public SportTrailView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    initPaints();
  }

  private void initPaints() {
    // paint of trail
    trailPaint = new Paint();
    trailPaint.setColor(Color.parseColor("#ff00ff42"));
    trailPaint.setStyle(Paint.Style.STROKE);
    trailPaint.setStrokeWidth(10);// 轨迹线的宽度
    trailPaint.setStrokeCap(Paint.Cap.ROUND);
    trailPaint.setAntiAlias(true);

    shadowPaint = new Paint();
    shadowPaint.setColor(Color.parseColor("#22000000"));
    shadowPaint.setStyle(Paint.Style.STROKE);
    shadowPaint.setStrokeWidth(10);
    shadowPaint.setStrokeCap(Paint.Cap.ROUND);
    shadowPaint.setAntiAlias(true);

    // paint of head image
    headPaint = new Paint();
    headPaint.setAntiAlias(true);
    headPaint.setFilterBitmap(true);

    // paint of start image
    startPaint = new Paint();
    startPaint.setAntiAlias(true);
    startPaint.setFilterBitmap(true);
    // path of trail
    trailPath = new Path();
    shadowPath = new Path();
  }

  /**
   * Draws trail, shadow, head, then the start icon on top. The head needs startRect, which is
   * first set further down this method, so it appears from the second draw on; it fills a box
   * twice its bitmap size centred on headPosition, while the start icon keeps its natural size
   * centred on the first point.
   */
  @Override protected void onDraw(Canvas canvas) {
    super.onDraw(canvas);
    this.canvas = canvas;
    canvas.drawPath(trailPath, trailPaint);
    canvas.drawPath(shadowPath, shadowPaint);
    if (headBitmap != null && startRect != null) {
      int dx = headBitmap.getWidth();
      int dy = headBitmap.getHeight();
      final RectF oval = new RectF();
      oval.left = headPosition[0] - dx;
      oval.right = headPosition[0] + dx;
      oval.top = headPosition[1] - dy;
      oval.bottom = headPosition[1] + dy;
      canvas.drawBitmap(headBitmap, null, oval, headPaint);
    }
    if (startBitmap != null && startPoint != null){
      int sDx = startBitmap.getWidth()/2;
      int sDy = startBitmap.getHeight()/2;
      startRect = new Rect();
      startRect.left = startPoint.x - sDx;
      startRect.right = startPoint.x + sDx;
      startRect.top = startPoint.y - sDy;
      startRect.bottom = startPoint.y + sDy;
      canvas.drawBitmap(startBitmap, null, startRect, startPaint);
    }
  }

  /**
   * Expects non-null breaks holding ascending point indices; a break not met in order holds back
   * all later ones, and index 0 never matches. listener must be non-null for the two early
   * returns. The paths are not reset here, so a new run draws over the last unless clearTrail runs
   * first.
   */
  @TargetApi(Build.VERSION_CODES.HONEYCOMB)
  public void startTrail(final List<Point> points,
                         List<Integer> breaks,
                         @DrawableRes int start,
                         @DrawableRes int head,
                         final OnTrailFinishListener listener) {
    if (points.size() <= 1) {
      listener.onFinish();
      return;
    }
    Path measurePath = new Path();
    segmentLengths.clear();
    segmentLengths.add(0f);
    int index = 0;
    for (int i = 0; i < points.size(); i++) {
      if (i == 0) {
        measurePath.moveTo(points.get(i).x, points.get(i).y);
      } else {
        // Example: points at x = 0, 100, 150, 300 on one line with breaks [2] give segmentLengths
        // [0, 100, 150, 300]: a run 0 to 100, a connector 100 to 150, then a run 150 to 300.
        if (index < breaks.size() && i == breaks.get(index)) {
          index++;
          segmentLengths.add(new PathMeasure(measurePath, false).getLength());
          measurePath.lineTo(points.get(i).x, points.get(i).y);
          segmentLengths.add(new PathMeasure(measurePath, false).getLength());
        } else {
          measurePath.lineTo(points.get(i).x, points.get(i).y);
        }
      }
    }
    lastLength = 0;
    final PathMeasure pathMeasure = new PathMeasure(measurePath, false);
    segmentLengths.add(pathMeasure.getLength());
    final float totalLength = pathMeasure.getLength();
    // Routes shorter than 16 dp as converted by DensityUtils finish at once, before any bitmap is
    // decoded.
    if (totalLength < DensityUtils.dp2px(getContext(), 16)) {
      listener.onFinish();
      return;
    }
    headBitmap = BitmapFactory.decodeResource(getResources(), head);
    startPoint = new Point(points.get(0).x, points.get(0).y);
    startBitmap = BitmapFactory.decodeResource(getResources(), start);
    final ValueAnimator valueAnimator = ValueAnimator.ofFloat(0f, totalLength);
    valueAnimator.setDuration(5000);
    valueAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
    valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
      @Override
      public void onAnimationUpdate(ValueAnimator animation) {
        final float value = (Float) animation.getAnimatedValue();

        pathMeasure.getPosTan(value, headPosition, null);
        // The opening frame has value 0 and anchors trailPath at the first point.
        if (value == 0) {
          trailPath.moveTo(points.get(0).x, points.get(0).y);
        }
        // 画不同分段轨迹(不能有对角线)
        if (segmentLengths.size() > 2) {// 至少有两段或以上
          // 上次画的长度为0，说明首次画
          if (lastLength == 0) {
            startSegment = 0;
            // 确定画的最后一点所处于的分段，跟lastLength无关
            for (int j = 0; j < segmentLengths.size(); j++) {
              // endSegment is the first index whose cumulative length reaches value, the interval
              // holding the head; with the example lengths and value 120 it is 2, a connector.
              if (segmentLengths.get(j) >= value) {
                endSegment = j;
                break;
              }
            }

            // 这里把所有点都画出来
            for (int k = startSegment; k < endSegment; k++) {
              // 每段画出来的为轨迹路线
              if (k % 2 == 1) {
                Path p = new Path();
                // For k equal to startSegment the range lastLength to segmentLengths[k] is empty,
                // since lastLength already lies past it, and getSegment adds nothing; k one higher
                // finishes the interval the last frame stopped in; larger k are whole intervals
                // passed in one frame.
                if (k - startSegment <= 1) {// 如果上次画的点在同一段内，则差值从上一点到当前点
                  pathMeasure.getSegment(lastLength, segmentLengths.get(k), p, true);
                } else {// 忽略中间空的段
                  pathMeasure.getSegment(segmentLengths.get(k - 1), segmentLengths.get(k), p, true);
                }
                trailPath.addPath(p);// 不需要移动到末跟着点，下一次一段的开头就是上次画的最后点的位置
              } else {// 每段画出来的为阴影线路
                Path p = new Path();
                if (k - startSegment <= 1) {
                  pathMeasure.getSegment(lastLength, segmentLengths.get(k), p, true);
                } else {
                  pathMeasure.getSegment(segmentLengths.get(k - 1), segmentLengths.get(k), p, true);
                }
                shadowPath.addPath(p);
              }
            }
            // The interval holding value is drawn from its own start up to value and becomes
            // startSegment for the next frame. That stretch is re-added from its start every
            // frame, so each path gathers overlapping pieces in one colour.
            if (endSegment > 0) {
              startSegment = endSegment - 1;
              if (endSegment % 2 == 1) {// 指定点所在的分段为路线
                Path p = new Path();
                pathMeasure.getSegment(segmentLengths.get(startSegment), value, p, true);
                trailPath.addPath(p);
              } else {// 指定点所在的分段为阴影
                Path p = new Path();
                pathMeasure.getSegment(segmentLengths.get(startSegment), value, p, true);
                shadowPath.addPath(p);
              }
            } else {
              // endSegment is 0 only when value is 0, where nothing is added.
              pathMeasure.getSegment(0, value, trailPath, true);
            }
            lastLength = value;
          } else {// 第二次以后画，由于从上次画的点开始，这里应从startSegment开始循环判断
            // 把所有点填充颜色
            for (int j = startSegment; j < segmentLengths.size(); j++) {
              if (segmentLengths.get(j) >= value) { // 只需要确定当前画的长度所处于的分段区间，不需要比较上次画的点
                // 保存结束点的分段序号
                endSegment = j;
                break;
              }
            }

            // 这里把所有点都画出来
            for (int k = startSegment; k < endSegment; k++) {// 因为需要把第一段上次最后一节画完，所以起始分段是上次结束分段
              // 每段画出来的为轨迹路线
              if (k % 2 == 1) {
                Path p = new Path();
                if (k - startSegment <= 1) {// 如果上次画的点在同一段内，则差值从上一点到当前点
                  pathMeasure.getSegment(lastLength, segmentLengths.get(k), p, true);
                } else {// 忽略中间空的段
                  pathMeasure.getSegment(segmentLengths.get(k - 1), segmentLengths.get(k), p, true);
                }
                trailPath.addPath(p);// 不需要移动到末跟着点，下一次一段的开头就是上次画的最后点的位置
              } else {// 每段画出来的为阴影线路
                Path p = new Path();
                if (k - startSegment <= 1) {
                  pathMeasure.getSegment(lastLength, segmentLengths.get(k), p, true);
                } else {
                  pathMeasure.getSegment(segmentLengths.get(k - 1), segmentLengths.get(k), p, true);
                }
                shadowPath.addPath(p);
              }
            }
            if (endSegment > 0) {
              startSegment = endSegment - 1;
              if (endSegment % 2 == 1) {// 指定点所在的分段为路线
                Path p = new Path();
                pathMeasure.getSegment(segmentLengths.get(startSegment), value, p, true);
                trailPath.addPath(p);
              } else {// 指定点所在的分段为阴影
                Path p = new Path();
                pathMeasure.getSegment(segmentLengths.get(startSegment), value, p, true);
                shadowPath.addPath(p);
              }
            } else {
              pathMeasure.getSegment(0, value, trailPath, true);
            }
            lastLength = value;
          }
        } else {// 没有分段时整条画为轨迹
          // With no break matched, the whole prefix up to value is added to trailPath each frame.
          pathMeasure.getSegment(0, value, trailPath, true);
        }
        invalidate();

        // The final frame delivers exactly totalLength, so the listener fires then; unlike at the
        // early returns, a null listener is tolerated here.
        if (value == totalLength) {
          if (listener != null) {
            listener.onFinish();
          }
        }
      }
    });

    valueAnimator.start();
  }

  /**
   * Only the two paths are emptied; bitmaps, positions and segment bookkeeping remain, so onDraw
   * still paints both icons.
   */
  public void clearTrail() {
    if (trailPath != null) {
      trailPath.reset();
    }
    if (shadowPath != null) {
      shadowPath.reset();
    }
    invalidate();
  }

  public interface OnTrailFinishListener {
    void onFinish();
  }
}
