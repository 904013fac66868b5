/*
 * Displays a PDF stored on the device, taking its file path from the intent extra "data". After
 * the base class setup, initViews binds the title bar and the PDFView, wires the back button to
 * finish the activity, and then calls loadPdf. loadPdf configures the viewer in one builder chain
 * and starts rendering. The viewer scrolls vertically, snaps to pages and fits pages to the view
 * width. Of its listeners, only load completion and document errors do anything, and both only
 * write to the log.
 */
package com.fenlenix.agriculturalinsurance.study.book.activity;

import android.content.Intent;
import android.graphics.Canvas;
import android.text.TextUtils;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;

import com.github.barteksc.pdfviewer.PDFView;
import com.github.barteksc.pdfviewer.link.LinkHandler;
import com.github.barteksc.pdfviewer.listener.OnDrawListener;
import com.github.barteksc.pdfviewer.listener.OnErrorListener;
import com.github.barteksc.pdfviewer.listener.OnLoadCompleteListener;
import com.github.barteksc.pdfviewer.listener.OnLongPressListener;
import com.github.barteksc.pdfviewer.listener.OnPageChangeListener;
import com.github.barteksc.pdfviewer.listener.OnPageErrorListener;
import com.github.barteksc.pdfviewer.listener.OnPageScrollListener;
import com.github.barteksc.pdfviewer.listener.OnRenderListener;
import com.github.barteksc.pdfviewer.listener.OnTapListener;
import com.github.barteksc.pdfviewer.model.LinkTapEvent;
import com.github.barteksc.pdfviewer.scroll.ScrollHandle;
import com.github.barteksc.pdfviewer.util.FitPolicy;
import com.fenlenix.agriculturalinsurance.R;
import com.fenlenix.agriculturalinsurance.common.base.BaseActivity;
import com.fenlenix.agriculturalinsurance.common.view.CustomTitleBar;

import java.io.File;

public class ReadPdfActivity extends BaseActivity {

    private CustomTitleBar titleBar;
    private PDFView pdfView;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_read_pdf;
    }

    @Override
    protected void initViews() {
        super.initViews();
        titleBar = (CustomTitleBar) findViewById(R.id.title_activity_read_pdf);
        pdfView = (PDFView) findViewById(R.id.pdf_activity_read_pdf);
        // The title bar's back control only closes this screen; no result is returned to the
        // caller.
        titleBar.setBackListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Must follow the findViewById calls above, since loadPdf dereferences pdfView.
        loadPdf();
    }

    /**
     * Reads the "data" extra as a file path; when it is null or empty nothing is loaded and the
     * viewer stays blank. The file's existence is not checked here, so a bad path is left for the
     * viewer to report.
     */
    private void loadPdf() {
        Intent i = getIntent();
        String path = i.getStringExtra("data");
        if (!TextUtils.isEmpty(path)) {
            File file = new File(path);
            // Swipe is vertical because swipeHorizontal is false, double tap zooms, and the first
            // page shown is index 0.
            pdfView.fromFile(file)
                    .enableSwipe(true)
                    .swipeHorizontal(false)
                    .enableDoubletap(true)
                    .defaultPage(0)
                    .onDraw(new OnDrawListener() {
                        @Override
                        public void onLayerDrawn(Canvas canvas, float pageWidth, float pageHeight, int displayedPage) {
                        }
                    })
                    .onDrawAll(new OnDrawListener() {
                        @Override
                        public void onLayerDrawn(Canvas canvas, float pageWidth, float pageHeight,
                                      int displayedPage) {

                        }
                    })
                    .onLoad(new OnLoadCompleteListener() {
                        @Override
                        public void loadComplete(int nbPages) {
                            Log.d("ReadPdfActivity", "loadComplete() called with: nbPages = ["
                                    + nbPages + "]");
                        }
                    })
                    .onPageChange(new OnPageChangeListener() {
                        @Override
                        public void onPageChanged(int page, int pageCount) {

                        }
                    })

                    .onPageScroll(new OnPageScrollListener() {
                        @Override
                        public void onPageScrolled(int page, float positionOffset) {
                        }
                    })

                    .onError(new OnErrorListener() {
                        @Override
                        public void onError(Throwable t) {
                            // A load failure is only logged; nothing is shown to the user and the
                            // screen stays empty.
                            Log.e("ReadPdfActivity", t
                                    .toString());
                        }
                    })

                    .onPageError(new OnPageErrorListener() {
                        @Override
                        public void onPageError(int page, Throwable t) {

                        }
                    })
                    .onRender(new OnRenderListener() {
                        @Override
                        public void onInitiallyRendered(int page) {

                        }
                    })
                    .onTap(new OnTapListener() {
                        @Override
                        public boolean onTap(MotionEvent e) {
                            // Returning false reports the tap as not handled by this listener.
                            return false;
                        }
                    })
                    .onLongPress(new OnLongPressListener() {
                        @Override
                        public void onLongPress(MotionEvent e) {

                        }
                    })
                    .enableAnnotationRendering(false)
                    .password((String) null)
                    .scrollHandle((ScrollHandle) null)
                    .enableAntialiasing(true)
                    .spacing(0)
                    .autoSpacing(false)
                    .linkHandler(new LinkHandler() {
                        @Override
                        public void handleLinkEvent(LinkTapEvent event) {
                        }
                    })
                    .pageFitPolicy(FitPolicy.WIDTH)
                    .pageSnap(true)
                    .pageFling(false)
                    .nightMode(false)
                    .load();
        }
    }
}
