/*
 * Shared base for Robolectric tests of the app. Before each test it builds MainActivity through
 * its lifecycle. Helpers tap tool buttons by label and pump the main looper until background work
 * ends. Others write PDFs and pictures into public storage, read the text LanguageActivity shows
 * and list the texts saved in the history database. Subclasses supply the tests.
 */
package com.zenmeza.yccamerainput;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Environment;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.zenmeza.yccamerainput.Activity.MainActivity;
import com.zenmeza.yccamerainput.MLSDK.LanguageActivity;

import org.apache.pdfbox.Loader;
import org.apache.pdfbox.pdmodel.PDDocument;
import org.apache.pdfbox.pdmodel.PDPage;
import org.apache.pdfbox.pdmodel.PDPageContentStream;
import org.apache.pdfbox.pdmodel.font.PDType1Font;
import org.apache.pdfbox.pdmodel.font.Standard14Fonts;
import org.apache.pdfbox.rendering.PDFRenderer;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.locks.LockSupport;
import java.util.function.BooleanSupplier;

import javax.imageio.ImageIO;

/** Opens the app at MainActivity, as its launcher does; what the job tests share. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

    protected Application app;
    protected MainActivity main;

    @Before
    public void openApp() {
        app = RuntimeEnvironment.getApplication();
        // setup runs create, start and resume, so MainActivity.onCreate, including its calls into
        // MyApp, runs before every test.
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    protected void click(String text) {
        ViewGroup tools = main.findViewById(R.id.id_tools);
        // Clicks every child whose label matches, not just the first; labels are enum names such
        // as Txt or Pdf.
        for (int i = 0; i < tools.getChildCount(); i++) {
            if (text.contentEquals(((TextView) tools.getChildAt(i)).getText())) {
                tools.getChildAt(i).performClick();
            }
        }
    }

    /** Runs the main thread until the condition holds, while background work goes on. */
    protected static void await(BooleanSupplier condition) {
        // A 60-second limit makes the test fail rather than hang.
        long end = System.currentTimeMillis() + 60_000;
        while (!condition.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            // Runs posted main-thread work, such as OCRSDK's listener callback, which
            // Robolectric's paused looper would otherwise hold back.
            shadowOf(Looper.getMainLooper()).idle();
            // Sleeps 10 ms between checks so that background threads get time to run.
            LockSupport.parkNanos(10_000_000);
        }
    }

    protected static void press(AlertDialog dialog, int button) {
        dialog.getButton(button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected static File sharedFile(String folder, String name) {
        File dir = Environment.getExternalStoragePublicDirectory(folder);
        // Creates the folder, since the emulated storage may not have it yet.
        dir.mkdirs();
        return new File(dir, name);
    }

    /** A PDF with a line of printed words on each page. */
    protected static void writePdf(File file, String... pages) throws Exception {
        try (PDDocument document = new PDDocument()) {
            for (String words : pages) {
                PDPage page = new PDPage();
                document.addPage(page);
                try (PDPageContentStream content = new PDPageContentStream(document, page)) {
                    content.beginText();
                    // Standard 14 Helvetica needs no embedded font file. The text is 36 pt at (50,
                    // 600) from the lower-left corner of the default letter-size page.
                    content.setFont(new PDType1Font(Standard14Fonts.FontName.HELVETICA), 36);
                    content.newLineAtOffset(50, 600);
                    content.showText(words);
                    content.endText();
                }
            }
            document.save(file);
        }
    }

    protected static void writePicture(File file, String words) throws Exception {
        // Makes the picture by printing the words into a one-page PDF and rendering that page to
        // PNG at the default 72 dpi, so no drawing code is needed.
        File pdf = File.createTempFile("picture", ".pdf");
        writePdf(pdf, words);
        try (PDDocument document = Loader.loadPDF(pdf)) {
            ImageIO.write(new PDFRenderer(document).renderImage(0), "png", file);
        }
    }

    /** The text that the next started activity, LanguageActivity, shows. */
    protected String languageText() {
        Intent[] started = new Intent[1];
        // The one-element array lets the lambda keep the intent it polled. getNextStartedActivity
        // removes each intent it returns, so it is called only once per check.
        await(() -> (started[0] = shadowOf(app).getNextStartedActivity()) != null);
        assertEquals(LanguageActivity.class.getName(), started[0].getComponent().getClassName());
        // Builds the activity from the captured intent, since Robolectric records activity starts
        // without launching them.
        LanguageActivity activity = Robolectric.buildActivity(LanguageActivity.class, started[0]).setup().get();
        return ((EditText) activity.findViewById(R.id.edit_result)).getText().toString();
    }

    protected List<String> history() {
        List<String> texts = new ArrayList<>();
        // Opens the same history.db file that HistoryBeanSqlUtil creates and reads only the text
        // column. Callers check contents, not order, and try-with-resources closes both cursor and
        // database.
        try (SQLiteDatabase db = SQLiteDatabase.openDatabase(app.getDatabasePath("history.db").getPath(), null, SQLiteDatabase.OPEN_READWRITE);
             Cursor cursor = db.rawQuery("SELECT text FROM HistoryBean", null)) {
            while (cursor.moveToNext()) {
                texts.add(cursor.getString(0));
            }
        }
        return texts;
    }
}
