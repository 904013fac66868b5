package com.fenlenix.agriculturalinsurance.study.book.activity;

import android.content.Intent;
import android.graphics.Canvas;
import android.text.TextUtils;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;

import com.github.barteksc.pdfviewer.PDFView;
import com.github.barteksc.pdfviewer.k.b_2;
import com.github.barteksc.pdfviewer.k.c_2;
import com.github.barteksc.pdfviewer.k.d_2;
import com.github.barteksc.pdfviewer.k.e_2;
import com.github.barteksc.pdfviewer.k.f_2;
import com.github.barteksc.pdfviewer.k.g;
import com.github.barteksc.pdfviewer.k.h;
import com.github.barteksc.pdfviewer.k.i;
import com.github.barteksc.pdfviewer.k.j;
import com.github.barteksc.pdfviewer.util.FitPolicy;
import com.fenlenix.agriculturalinsurance.R;
import com.fenlenix.agriculturalinsurance.common.base.BaseActivity;
import com.fenlenix.agriculturalinsurance.common.view.CustomTitleBar;

import java.io.File;

/**
 * Shows a PDF from a local file path passed in the "data" extra, with a title bar whose back
 * button finishes the screen.
 */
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
        titleBar.setBackListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Runs after the views are bound, so pdfView is set by the time loadPdf uses it.
        loadPdf();
    }

    /**
     * A missing or empty "data" extra leaves the view unconfigured. No error is shown.
     */
    private void loadPdf() {
        Intent i = getIntent();
        String path = i.getStringExtra("data");
        if (!TextUtils.isEmpty(path)) {
            // The path is used as given. No existence check is made here.
            File file = new File(path);
            pdfView.a(file)
                    .e(true)
                    .i(false)
                    .d(true)
                    .a(0)
                    .a(new b_2() {
                        @Override
                        public void a(Canvas canvas, float pageWidth, float pageHeight, int displayedPage) {
                        }
                    })
                    .b(new b_2() {
                        @Override
                        public void a(Canvas canvas, float pageWidth, float pageHeight,
                                      int displayedPage) {

                        }
                    })
                    .a(new d_2() {
                        @Override
                        public void a(int nbPages) {
                            // This load callback and the error callback below only log. Every
                            // other listener in the chain is a no-op.
                            Log.d("ReadPdfActivity", "loadComplete() called with: nbPages = ["
                                    + nbPages + "]");
                        }
                    })
                    .a(new f_2() {
                        @Override
                        public void onPageChanged(int page, int pageCount) {

                        }
                    })

                    .a(new h() {
                        @Override
                        public void a(int page, float positionOffset) {
                        }
                    })

                    .a(new c_2() {
                        @Override
                        public void onError(Throwable t) {
                            // Only the throwable's toString is logged, not the stack trace.
                            Log.e("ReadPdfActivity", t
                                    .toString());
                        }
                    })

                    .a(new g() {
                        @Override
                        public void a(int page, Throwable t) {

                        }
                    })
                    .a(new i() {
                        @Override
                        public void a(int page) {

                        }
                    })
                    .a(new j() {
                        @Override
                        public boolean a(MotionEvent e) {
                            return false;
                        }
                    })
                    .a(new e_2() {
                        @Override
                        public void onLongPress(MotionEvent e) {

                        }
                    })
                    .b(false)
                    .a((String) null)
                    .a((com.github.barteksc.pdfviewer.scroll.a_2) null)
                    .c(true)
                    .b(0)
                    .a(false)
                    .a(new com.github.barteksc.pdfviewer.j.b_2() {
                        @Override
                        public void a(com.github.barteksc.pdfviewer.l.a_2 event) {
                        }
                    })
                    .a(FitPolicy.WIDTH)
                    .h(true)
                    .g(false)
                    .f(false)
                    .a();
        }
    }
}
