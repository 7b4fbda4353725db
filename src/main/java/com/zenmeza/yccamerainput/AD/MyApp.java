/*
 * Holds the process-wide context, the screen size and the registered activities, and runs the
 * app's text-capture flows. Text comes from camera photos, picked images, screenshots, PDF pages,
 * txt files and .doc/.docx files. Images are cropped and then run through OCR, PDFs are rendered
 * page by page to bitmaps, and Word files are parsed with Apache POI. Every successful import path
 * except the floating camera ends in languageMethod, which may show an ad and then saves history
 * and opens LanguageActivity. The floating ball's camera item instead shows an editable dialog
 * whose text can be copied or typed into another app through the accessibility service.
 * getInstance and getContext return null until onCreate has run; startInit and initAD run only
 * when called from elsewhere.
 */
package com.zenmeza.yccamerainput.AD;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.pdf.PdfRenderer;
import android.os.Build;
import android.os.ParcelFileDescriptor;
import android.os.StrictMode;
import android.text.TextUtils;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.zenmeza.yccamerainput.Activity.MainActivity;
import com.zenmeza.yccamerainput.Activity.ToolTypeEnum;
import com.zenmeza.yccamerainput.As.SDK.Action.ActionAsSDK;
import com.zenmeza.yccamerainput.As.SDK.Action.ActionNormalSDK;
import com.zenmeza.yccamerainput.As.SDK.SDK;
import com.zenmeza.yccamerainput.Bean.ChangeFloatBean;
import com.zenmeza.yccamerainput.Bean.HistoryBean;
import com.zenmeza.yccamerainput.Bean.HistoryBeanSqlUtil;
import com.zenmeza.yccamerainput.MLSDK.LanguageActivity;
import com.zenmeza.yccamerainput.MLSDK.OCRSDK;
import com.zenmeza.yccamerainput.R;
import com.zenmeza.yccamerainput.Util.DataUtil;
import com.zenmeza.yccamerainput.Util.FileUtils;
import com.zenmeza.yccamerainput.Util.ImgUtil;
import com.zenmeza.yccamerainput.Util.LayoutDialogUtil;
import com.zenmeza.yccamerainput.Util.LogUtil;
import com.zenmeza.yccamerainput.Util.RandomUtil;
import com.zenmeza.yccamerainput.Util.TimeUtils;
import com.zenmeza.yccamerainput.wxapi.PhoneUtil;
import com.zenmeza.yccamerainput.wxapi.YYPaySDK;
import com.youyi.yychosesdk.SDK.YYChoseSDK;
import com.youyi.yychosesdk.models.album.entity.Photo;
import com.youyi.yycutsdklibrary.SDK.YYCutSDK;
import com.youyi.yyfilepickerlibrary.SDK.YYPickSDK;
import com.youyi.yyfloatexpandlibrary.Core.menu.MenuItem;
import com.youyi.yyfloatexpandlibrary.FloatBallManager;
import com.youyi.yyhttplibrary.Core.YYHttpSDK;
import com.youyi.yypermissionlibrary.SDK.OnPerListener;
import com.youyi.yypermissionlibrary.SDK.YYPerUtils;
import com.youyi.yyscreencutlibrary.SDK.YYScreenCutSDK;
import com.youyi.yyviewsdklibrary.Dialog.util.BackgroundExecutor;
import com.youyi.yyviewsdklibrary.Dialog.util.ToastUtil;
import com.youyi.yyviewsdklibrary.YYSDK;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

import org.apache.poi.hwpf.extractor.WordExtractor;
import org.apache.poi.poifs.filesystem.POIFSFileSystem;
import org.apache.poi.xwpf.extractor.XWPFWordExtractor;
import org.apache.poi.xwpf.usermodel.XWPFDocument;
import org.greenrobot.eventbus.EventBus;

public class MyApp extends Application {

    /**
     * instance and mContext are static and are assigned only in onCreate, so both are null until
     * the Application object has been created.
     */
    private static MyApp instance;//APP
    private static Context mContext;//上下文
    /**
     * Holds the floating input dialog that showInputDialog built last, so its back, copy and input
     * listeners all dismiss that same dialog.
     */
    private Dialog mDialogInput;
    /**
     * Guards only the YYSDK and YYPerUtils setup. A second call to startInit skips those two and
     * runs every other step again.
     */
    private boolean mHasSet;
    /**
     * Activities are only ever added to this list. exit and showInputDialog walk the whole list.
     */
    private List<Activity> activityList = new LinkedList<>();
    private Intent mIntent;
    private String mDoc2String;
    private String mPath;
    private Thread mThread;
    /**
     * The default display size in pixels, stored once in onCreate. pdfToBitmaps reads mWidth to
     * size the bitmaps it renders.
     */
    public static int mWidth;
    public static int mHeight;
    private static final String TAG = "MyApp";

    /**
     * 获取全局上下文
     *
     * @return 全局上下文
     */
    public static Context getContext() {
        return mContext;
    }

    /**
     * 获取
     *
     * @return instance
     */
    public static MyApp getInstance() {

        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // The statics are assigned first so that getInstance and getContext already work for
        // anything that runs after onCreate.
        instance = this;
        mContext = getApplicationContext();
        setWidthAndHeight();
    }

    public void startInit() {
        // One try block covers every step. An exception in any step skips all the steps after it
        // and is only printed. For example, a database setup failure leaves the HTTP and pay SDKs
        // uninitialised.
        try {
            if (!mHasSet) {
                mHasSet = true;
                //初始化依赖库
                YYSDK.getInstance().init(this);
                YYPerUtils.initContext(this);
            }
            //Android7.0之后
            resolveProvideFile();
            //历史记录初始化数据库
            HistoryBeanSqlUtil.getInstance().initDbHelp(this);
            //网络请求
            YYHttpSDK.getInstance().init(getContext(), ADSDK.nowCheckVersion, PhoneUtil.getIMEI(getContext()));
            //支付
            YYPaySDK.getInstance().init(getContext());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Ad setup is separate from startInit, so callers choose when it runs. Any exception is
     * printed and swallowed.
     */
    public void initAD() {
        //广告
        try {
            ADSDK.getInstance().init(getContext());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void resolveProvideFile() {
        StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
        // Replaces the process-wide StrictMode VM policy with the one built here from a fresh
        // builder.
        StrictMode.setVmPolicy(builder.build());
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            builder.detectFileUriExposure();
        }
    }


    /**
     * 获取屏幕宽高
     */
    private void setWidthAndHeight() {
        // The size is read once, when onCreate runs. Later rotation or display changes do not
        // update mWidth and mHeight.
        WindowManager wm = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
        Display display = wm.getDefaultDisplay();
        mHeight = display.getHeight();
        mWidth = display.getWidth();
    }

    public void addActivity(Activity activity) {
        activityList.add(activity);
    }

    /**
     * Finishes every registered activity and then ends the process with status 0. If a finish call
     * throws, System.exit is never reached and the exception is only printed.
     */
    public void exit() {
        try {
            for (Activity activity : activityList) {
                activity.finish();
            }
            System.exit(0);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 显示悬浮窗口
     */
    public void showFloat(boolean show) {
        // Hiding needs no permission check. Showing rebuilds the menu and the ball style on every
        // call.
        if (show) {
            // Without the overlay permission the user is sent to its settings, and the method
            // returns before the ChangeFloatBean post. Subscribers therefore hear only of calls
            // that actually showed or hid the ball.
            if (!YYPerUtils.hasOp()) {
                ToastUtil.warning("请先打开悬浮权限");
                YYPerUtils.openOp();
                return;
            }
            // The first item starts the floating camera OCR flow. The second brings MainActivity
            // forward.
            List<MenuItem> items = new ArrayList<>();
            items.add(new MenuItem(getDrawable(R.drawable.a_camera)) {
                @Override
                public void action() {
                    floatCameraInput();
                }
            });
            items.add(new MenuItem(getDrawable(R.drawable.action_home)) {
                @Override
                public void action() {
                    Intent i = new Intent(getContext(), MainActivity.class);
                    // The start comes from the application context, so NEW_TASK is needed.
                    // CLEAR_TOP brings an existing MainActivity to the top instead of stacking a
                    // new one.
                    i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    getContext().startActivity(i);
                }
            });
            FloatBallManager.style(getContext(), 50,
                    R.drawable.floaticon);
            FloatBallManager.initSinglePageFloatball(getContext(), true, false, items);
            FloatBallManager.setOnFloatBallClickListener(new FloatBallManager.OnFloatBallClickListener() {
                @Override
                public void onFloatBallClick() {
                }
            });
            FloatBallManager.show(MyApp.getContext());
        } else {
            FloatBallManager.hide();
        }
        // true is posted for both showing and hiding, so the event says that something changed,
        // not which way.
        EventBus.getDefault().post(new ChangeFloatBean(true));
    }

    private void floatCameraInput() {
        // Once the stored count reaches 10, a non-VIP user gets the VIP prompt instead of the
        // camera. inputTextMethod raises the count once per typing run. For example, after ten
        // typed results the eleventh tap is blocked unless the user is VIP.
        if (DataUtil.getAccountingNum(getContext()) >= 10 && !YYPaySDK.getVip(getContext())) {
            YYPaySDK.checkVIP(getContext(), "继续使用此功能需要开通会员哦！");
            return;
        }
        // The chain is camera permission, capture, rectangular crop, OCR and then the input
        // dialog. Each stage goes on only on success: a cancelled capture or failed crop ends
        // silently, and an OCR failure shows its message as a toast.
        YYPerUtils.cameraThree(getContext(), "相机权限申请目的：\n" +
                "用于拍照获取图片、扫描识别二维码、条形码、打开闪光灯等", new OnPerListener() {
            @Override
            public void result(boolean success, String type) {
                if (success) {
                    YYChoseSDK.getInstance(MyApp.getContext())
                            .camera(new YYChoseSDK.OnSelectListener() {
                                @Override
                                public void onResult(ArrayList<Photo> pathList, boolean isOriginal) {
                                    // Only the first captured photo is used.
                                    String path = pathList.get(0).path;
                                    YYCutSDK.getInstance(getContext())
                                            .cut(path, true, YYCutSDK.CutShape.Rect, new YYCutSDK.OnYYCutListener() {
                                                @Override
                                                public void result(boolean isSuccess, String path, Bitmap bitmap) {
                                                    if (isSuccess) {
                                                        OCRSDK.getInstance().ocr(bitmap, new OnBasicListener() {
                                                            @Override
                                                            public void result(boolean success, String msg) {
                                                                if (success) {
                                                                    showInputDialog(msg);
                                                                } else {
                                                                    ToastUtil.err(msg);
                                                                }
                                                            }
                                                        });
                                                    }
                                                }
                                            });
                                }

                                @Override
                                public void onCancel() {

                                }
                            });
                }
            }
        });
    }

    private void showInputDialog(String text) {
        // Every registered activity's task is sent to the back, so the dialog appears over the app
        // the user was in. That app is where inputTextMethod later types the text.
        for (Activity activity : activityList) {
            activity.moveTaskToBack(true);
        }
        //保存到历史记录
        HistoryBeanSqlUtil.getInstance().add(new HistoryBean(null, TimeUtils.createID(), "ocr", "", text, text, TimeUtils.getCurrentTime()));
        mDialogInput = LayoutDialogUtil.createCenterDialog(getContext(), R.layout.dialog_float_input);
        // The dialog is not cancelable, so only the back icon, copy or input buttons close it.
        mDialogInput.setCancelable(false);
        ImageView backButton = mDialogInput.findViewById(R.id.id_back);
        EditText input = mDialogInput.findViewById(R.id.edit_input);
        TextView bt_copy = mDialogInput.findViewById(R.id.bt_copy);
        TextView bt_input = mDialogInput.findViewById(R.id.bt_input);
        // An empty OCR result leaves the field blank. Otherwise the cursor is placed after the
        // last character.
        if (!TextUtils.isEmpty(text)) {
            input.setText(text);
            input.setSelection(text.length());
        }
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mDialogInput.dismiss();
            }
        });
        bt_copy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String inputResult = input.getText().toString();
                // An empty field is rejected and the dialog stays open, so the user can type text
                // first. The input button applies the same rule.
                if (TextUtils.isEmpty(inputResult)) {
                    ToastUtil.warning("内容不能为空！");
                    return;
                }
                mDialogInput.dismiss();
                setCopyText(getContext(), inputResult);
                ToastUtil.success("已复制到剪切板");
            }
        });
        bt_input.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String inputResult = input.getText().toString();
                if (TextUtils.isEmpty(inputResult)) {
                    ToastUtil.warning("内容不能为空！");
                    return;
                }
                mDialogInput.dismiss();
                inputTextMethod(inputResult);
            }
        });
    }

    /**
     * 文字输入方法
     *
     * @param inputResult result
     */
    private void inputTextMethod(String inputResult) {
        //判断无障碍功能是否打开
        if (!ActionAsSDK.getInstance().checkAs(getContext())) {
            LayoutDialogUtil.showSureDialog(getContext(), "请先打开无障碍权限", "步骤如下：\n" +
                    "1.找到【无障碍】;\n" +
                    "2.找到【已下载】;\n" +
                    "3.找到【拍照输入助手】，然后打开;\n" +
                    "4.如无法开启或提示遮挡，请重启手机;", true,
                    false, "取消", "前往打开", new LayoutDialogUtil.OnResultClickListener() {
                        @Override
                        public void result(boolean isSure) {
                            if (isSure) {
                                ActionNormalSDK.getInstance().gotoAsSetting(getContext());
                            }
                        }
                    });
            return;
        }
        // The accessibility helper is initialised with the application context before the typing
        // thread starts.
        ActionAsSDK.getInstance().init(getApplicationContext());
        SDK.isRunning = true;
        // Typing runs on its own thread because it sleeps between attempts. The usage count is
        // raised before any attempt, so a run counts even if every attempt fails. Each attempt
        // waits 1000 ms, calls inputTextByForm01, and after a failure waits another 200 ms. Three
        // failures take about 3.6 s and end silently.
        mThread = new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    int accountingNum = DataUtil.getAccountingNum(getContext());
                    DataUtil.setAccountingNum(getContext(), ++accountingNum);
                    for (int i = 0; i < 3; i++) {
                        Thread.sleep(1000);
                        if (ActionAsSDK.getInstance().inputTextByForm01(inputResult)) {
                            break;
                        }
                        Thread.sleep(200);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        mThread.start();
    }

    /**
     * 设置文字到粘贴板
     */
    public void setCopyText(Context context, String text) {
        try {
            // Any exception here is printed only and never reaches the caller.
            ClipboardManager cmb = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
            ClipData clip = ClipData.newPlainText("Label", text);
            cmb.setPrimaryClip(clip);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * A full-screen capture is saved as a JPG named by TimeUtils.createID and then goes through
     * the same crop and OCR as a picked image.
     */
    private void fullOCR() {
        YYScreenCutSDK.getInstance().cutFull(getContext(), new YYScreenCutSDK.OnCutListener() {
            @Override
            public void result(boolean isSuccess, Bitmap bitmap) {
                String path = ImgUtil.saveBitmapToAPPFileJPG(bitmap, TimeUtils.createID());
                ocrPath(getContext(), path);
            }
        });
    }

    private void cutOCR() {
        // The same flow as fullOCR, but the capture is a rectangle rather than the whole screen.
        YYScreenCutSDK.getInstance().cutRect(getContext(), null, new YYScreenCutSDK.OnCutListener() {
            @Override
            public void result(boolean isSuccess, Bitmap bitmap) {
                String path = ImgUtil.saveBitmapToAPPFileJPG(bitmap, TimeUtils.createID());
                ocrPath(getContext(), path);
            }
        });
    }

    /**
     * Each branch first asks for its permission with a purpose text and goes on only when it is
     * granted. Every branch hands its text to languageMethod. Enum values not listed here do
     * nothing.
     */
    public void domethod(Context context, ToolTypeEnum toolTypeEnum) {
        switch (toolTypeEnum) {
            case Txt:
                YYPerUtils.sdThree(context, "权限申请目的：\n用于读取本地txt文件、pdf文件、wrod文件", new OnPerListener() {
                    @Override
                    public void result(boolean success, String type) {
                        if (success) {
                            choseTxt(context);
                        }
                    }
                });
                break;
            // Word first shows a version notice in choseWord, which then asks for storage
            // permission a second time with its own text.
            case Word:
                YYPerUtils.sdThree(context, "权限申请目的：\n用于读取本地txt文件、pdf文件、wrod文件", new OnPerListener() {
                    @Override
                    public void result(boolean success, String type) {
                        if (success) {
                            choseWord(context);
                        }
                    }
                });
                break;
            case Pdf:
                YYPerUtils.sdThree(context, "权限申请目的：\n用于读取本地txt文件、pdf文件、wrod文件", new OnPerListener() {
                    @Override
                    public void result(boolean success, String type) {
                        if (success) {
                            chosePdf(context);
                        }
                    }
                });
                break;
            case Image:
                // Images use sdMIThree rather than sdThree. At most one picture is requested, and
                // only the first is passed to ocrPath.
                YYPerUtils.sdMIThree(context, "本地存储权限申请目的：\n读取本地图片文件、编辑图片、保存图片、分享图片等", new OnPerListener() {
                    @Override
                    public void result(boolean success, String type) {
                        if (success) {
                            YYChoseSDK.getInstance(context).chosePic(false, 1, new YYChoseSDK.OnSelectListener() {
                                @Override
                                public void onResult(ArrayList<Photo> pathList, boolean isOriginal) {
                                    String path = pathList.get(0).path;
                                    ocrPath(context, path);
                                }

                                @Override
                                public void onCancel() {

                                }
                            });
                        }
                    }
                });
                break;
            case Camera:
                YYPerUtils.cameraThree(context, "相机权限申请目的：\n" +
                        "用于拍照获取图片、扫描识别二维码、条形码、打开闪光灯等", new OnPerListener() {
                    @Override
                    public void result(boolean success, String type) {
                        if (success) {
                            YYChoseSDK.getInstance(context).camera(new YYChoseSDK.OnSelectListener() {
                                @Override
                                public void onResult(ArrayList<Photo> pathList, boolean isOriginal) {
                                    ocrPath(context, pathList.get(0).path);
                                }

                                @Override
                                public void onCancel() {

                                }
                            });
                        }
                    }
                });
                break;
        }
    }

    private void chosePdf(Context context) {
        // The picker accepts one pdf file. A failed or cancelled pick ends without a message.
        YYPickSDK.getInstance(context).choseFile("pdf", 1, false, new YYPickSDK.OnPickListener() {
            @Override
            public void result(boolean isSuccess, String error, List<String> pathList) {
                if (isSuccess) {
                    ocrPdf(context, pathList.get(0));
                }
            }
        });
    }

    /**
     * 识别pdf文件
     *
     * @param pdfPath path
     */
    private void ocrPdf(Context context, String pdfPath) {
        // Rendering and OCR dispatch run on BackgroundExecutor, keeping the page bitmaps off the
        // caller's thread.
        BackgroundExecutor.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    final List<Bitmap> bitmapList = pdfToBitmaps(pdfPath);
                    // null means rendering failed, for example a bad file or running out of
                    // memory, and an empty list means zero pages. Both end with the failure toast.
                    if (bitmapList == null || bitmapList.size() == 0) {
                        ToastUtil.err("识别失败");
                        return;
                    }
                    // Each PDF job keeps its own count and collected text, so a second PDF
                    // picked before the first is recognised does not mix with it.
                    final StringBuffer bf = new StringBuffer();
                    final int[] ocrNum = {0};
                    for (int i = 0; i < bitmapList.size(); i++) {
                        final Bitmap bitmap = bitmapList.get(i);
                        // Text is appended in the order the callbacks arrive. Failed pages still
                        // raise the counter, so the completion check still fires. For example,
                        // with 3 pages where page 2 fails, the count reaches 3 and the text holds
                        // pages 1 and 3, each followed by a newline. If every page fails,
                        // languageMethod receives an empty string.
                        OCRSDK.getInstance().ocr(bitmap, new OnBasicListener() {
                            @Override
                            public void result(boolean success, String msg) {
                                if (success) {
                                    bf.append(msg);
                                    bf.append("\n");
                                }
                                ocrNum[0]++;
                                LogUtil.d(TAG, "识别结果：" + ocrNum[0]+":"+bitmapList.size()+":"+msg);
                                // 所有页面都识别完成后再跳转
                                if(ocrNum[0]==bitmapList.size()) {
                                    languageMethod(context, bf.toString());
                                }
                            }
                        });
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    ToastUtil.err("识别失败");
                }
            }
        });
    }

    /**
     * 获取PDF，每页图片
     *
     * @param path pdf文件路径
     * @return 每页图片，失败时为null
     */
    public List<Bitmap> pdfToBitmaps(String path) {

        List<Bitmap> bitmaps = new ArrayList<>();
        // The descriptor and renderer are closed when rendering ends, whether it succeeds or
        // fails.
        try (ParcelFileDescriptor fd = ParcelFileDescriptor.open(new File(path), ParcelFileDescriptor.MODE_READ_ONLY);
             PdfRenderer renderer = new PdfRenderer(fd)) {
            int pageCount = renderer.getPageCount();

            for (int i = 0; i < pageCount; i++) {
                // Each page is closed before the next one opens, because PdfRenderer allows only
                // one open page at a time.
                try (PdfRenderer.Page page = renderer.openPage(i)) {
                    float scale = page.getHeight() / (float) page.getWidth();
                    // Each page is rendered at twice the screen width with its height scaled by the
                    // page's aspect ratio. On a 1080 px wide screen a 612x792 page gives scale 1.294
                    // and a 2160x2795 bitmap, about 24 MB at 4 bytes per ARGB_8888 pixel. All pages
                    // are held in memory until the list is dropped; running out of memory ends the
                    // import as a failure.
                    Bitmap bitmap = Bitmap.createBitmap(mWidth * 2, (int) (mWidth * 2 * scale), Bitmap.Config.ARGB_8888);
                    // With a null clip and a null transform, the page is scaled to fill the whole
                    // bitmap.
                    page.render(bitmap, null, null, PdfRenderer.Page.RENDER_MODE_FOR_DISPLAY);
                    bitmaps.add(bitmap);
                }
            }
            return bitmaps;
        } catch (Exception | OutOfMemoryError e) {
            e.printStackTrace();
            return null;
        }
    }

    private void choseWord(Context context) {
        // Choosing cancel ends the flow before any permission request.
        LayoutDialogUtil.showSureDialog(context, "温馨提示", "目前仅支持导入2003版本word，请确认版本一样再导入哦！", true,
                true, "取消", "确定", new LayoutDialogUtil.OnResultClickListener() {
                    @Override
                    public void result(boolean isSure) {
                        if (isSure) {
                            YYPerUtils.sdThree(context, "本地存储权限申请目的：\n读取本地文件、文件分享、文件保存", new OnPerListener() {
                                @Override
                                public void result(boolean success, String type) {
                                    if (success) {
                                        // The file list offers one pick, limited to the doc and
                                        // docx extensions passed as the last arguments.
                                        YYPickSDK.getInstance(context).choseFileList(1, false, new YYPickSDK.OnPickListener() {
                                            @Override
                                            public void result(boolean isSuccess, String error, List<String> pathList) {
                                                if (isSuccess) {
                                                    mPath = pathList.get(0);
                                                    BackgroundExecutor.execute(new Runnable() {
                                                        @Override
                                                        public void run() {
                                                            try {
                                                                File file = new File(mPath);
                                                                // The type is the text after the last dot. "a.b.doc"
                                                                // gives "doc" and goes to the .doc parser. For a
                                                                // name with no dot, lastIndexOf returns -1 and the
                                                                // whole name is used, so it goes to the docx parser
                                                                // like any name that does not end in doc.
                                                                String fileType = file.getName().substring(file.getName().lastIndexOf(".") + 1);
                                                                mDoc2String = "";
                                                                if (fileType.equals("doc")) {
                                                                    mDoc2String = doc2String(file);
                                                                } else {
                                                                    mDoc2String = docx2String(file);
                                                                }
                                                                // Both parsers return "识别错误" instead of throwing; a
                                                                // failed parse is shown as a failure, not as text.
                                                                if ("识别错误".equals(mDoc2String)) {
                                                                    ToastUtil.err("识别失败");
                                                                    return;
                                                                }
                                                                // The application context is passed here, not the
                                                                // picker's context, so jumpOcr adds NEW_TASK when it
                                                                // starts LanguageActivity.
                                                                languageMethod(MyApp.getContext(), mDoc2String);
                                                            } catch (Exception e) {
                                                                e.printStackTrace();
                                                                ToastUtil.err("识别失败");
                                                            }
                                                        }
                                                    });
                                                }
                                            }
                                        }, "doc", "docx");
                                    }
                                }
                            });
                        }
                    }
                });
    }

    private void choseTxt(Context context) {
        YYPickSDK.getInstance(context).choseFile("txt", 1, false, new YYPickSDK.OnPickListener() {
            @Override
            public void result(boolean isSuccess, String error, List<String> pathList) {
                if (isSuccess) {
                    // The whole text file is read into one string on the picker callback, and its
                    // content is passed on as it is.
                    String content = FileUtils.readFileToString(new File(pathList.get(0)));
                    languageMethod(context, content);
                }
            }
        });
    }

    /**
     * 识别方法
     *
     * @param path path
     */
    private void ocrPath(Context context, String path) {
        // The crop screen opens on the image at path. A failed crop ends silently, and an OCR
        // failure shows its message as a toast.
        YYCutSDK.getInstance(context).cut(path, true, YYCutSDK.CutShape.Rect, new YYCutSDK.OnYYCutListener() {
            @Override
            public void result(boolean isSuccess, String path, Bitmap bitmap) {
                if (isSuccess) {
                    OCRSDK.getInstance().ocr(bitmap, new OnBasicListener() {
                        @Override
                        public void result(boolean success, String msg) {
                            if (success) {
                                languageMethod(context, msg);
                            } else {
                                ToastUtil.err(msg);
                            }
                        }
                    });
                }
            }
        });
    }

    public static String doc2String(File doc) {
        try {
            StringBuffer txtBuffer = new StringBuffer();
            WordExtractor ex = null;
            try {
                POIFSFileSystem poiFileSystem = new POIFSFileSystem(new FileInputStream(doc));
                ex = new WordExtractor(poiFileSystem);
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            }
            String[] paragraphText = ex.getParagraphText();
            for (String para : paragraphText) {
                txtBuffer.append(para);
            }
            return txtBuffer.toString();
        } catch (Exception e) {
            return "识别错误";
        }
    }

    /**
     * 读取docx文件文本
     *
     * @param docx docx文件
     * @return 文本内容，失败时为"识别错误"
     */
    public static String docx2String(File docx) {
        // Starts empty and keeps the extractor's text. Any exception returns "识别错误" instead, and
        // the finally block still closes the stream before either return.
        String content = "";
        InputStream is = null;
        try {
            is = new FileInputStream(docx.getAbsolutePath());
            XWPFDocument doc = new XWPFDocument(is);
            XWPFWordExtractor extractor = new XWPFWordExtractor(doc);
            content = extractor.getText();
        } catch (Exception e) {
            return "识别错误";
        } finally {
            try {
                if (is != null)
                    is.close();
            } catch (IOException e) {
                e.printStackTrace();
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }
        return content;
    }

    /**
     * Non-VIP users, when ADSDK.mIsGDT is false, see an ad only when RandomUtil.getRandomNum(1, 9)
     * returns 4. jumpOcr then runs in the ad's finish callback, whatever isSdk is. Every other
     * case jumps straight away.
     */
    private void languageMethod(Context context, String content) {
        if (!ADSDK.mIsGDT && !YYPaySDK.getVip(getContext())) {
            if (RandomUtil.getRandomNum(1, 9) == 4) {
                ADSDK.getInstance().showAD(context, false, new ADSDK.OnADFinishListener() {
                    @Override
                    public void result(boolean isSdk) {
                        jumpOcr(context, content);
                    }
                });
            } else {
                jumpOcr(context, content);
            }
        } else {
            jumpOcr(context, content);
        }
    }

    private void jumpOcr(Context context, String content) {
        // The text reaches LanguageActivity through the static DataUtil.ocrResult field. It is
        // also saved to history as an "ocr" entry before the activity starts.
        DataUtil.ocrResult = content;
        HistoryBeanSqlUtil.getInstance().add(new HistoryBean(null, TimeUtils.createID(), "ocr", "", content, content, TimeUtils.getCurrentTime()));
        mIntent = new Intent(context, LanguageActivity.class);
        // NEW_TASK is added only when context is the application itself, because starting an
        // activity from a non-activity context needs it. An activity context starts
        // LanguageActivity in its own task.
        if (context instanceof MyApp) {
            mIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(mIntent);
    }
}
