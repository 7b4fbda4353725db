/*
 * End-to-end tests of the five home-screen tools. Each writes input files into public storage,
 * grants or withholds the needed permission, taps a button and picks from the list dialog. It then
 * checks the text LanguageActivity shows and the rows saved to history. Failure cases check the
 * 识别失败 toast and that nothing is started or saved.
 */
package com.zenmeza.yccamerainput;

import static android.os.Environment.DIRECTORY_DOWNLOADS;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.os.Environment;

import org.apache.poi.xwpf.usermodel.XWPFDocument;
import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.FileOutputStream;
import java.io.InputStream;
import java.nio.file.Files;
import java.util.Set;

/** The five tools on MainActivity, from the button to the text on LanguageActivity. */
public class FileToolsTest extends AppTest {

    /**
     * Chooses an entry in the most recent list dialog by position.
     */
    private static void pick(int item) {
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(item);
    }

    private static void write(String folder, String name, String text) throws Exception {
        // Files.writeString uses UTF-8, which matches how FileUtils reads text.
        Files.writeString(sharedFile(folder, name).toPath(), text);
    }

    private void chooseWordFile(int item) {
        // Word first shows a confirm dialog, and pressing its positive button opens the file list.
        click("Word");
        press(ShadowAlertDialog.getLatestAlertDialog(), DialogInterface.BUTTON_POSITIVE);
        pick(item);
    }

    @Test
    public void txtFileIsShownWhole() throws Exception {
        // Mixed Chinese and English with a trailing newline checks that the file comes back
        // exactly, with no trimming.
        write(DIRECTORY_DOWNLOADS, "note.txt", "拍照输入\nsecond line\n");
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        click("Txt");
        pick(0);
        assertEquals("拍照输入\nsecond line\n", languageText());
        assertTrue(history().contains("拍照输入\nsecond line\n"));
    }

    @Test
    public void deniedPermissionIsAskedForAndEndsTheFlow() throws Exception {
        write(DIRECTORY_DOWNLOADS, "note.txt", "text");
        // Without the read permission, a toast appears and the permission request is the only
        // activity started; no list dialog opens.
        click("Txt");
        await(() -> ShadowToast.getTextOfLatestToast() != null);
        assertTrue(ShadowToast.getTextOfLatestToast().contains("权限申请目的"));
        assertEquals(PackageManager.ACTION_REQUEST_PERMISSIONS, shadowOf(app).getNextStartedActivity().getAction());
        assertNull(shadowOf(app).getNextStartedActivity());
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
    }

    @Test
    public void docAndDocxGiveTheirText() throws Exception {
        // The .doc comes from a test resource and the .docx is built with POI at run time, so both
        // Word formats are covered.
        try (InputStream doc = getClass().getResourceAsStream("/words.doc")) {
            Files.copy(doc, sharedFile(DIRECTORY_DOWNLOADS, "a.doc").toPath());
        }
        try (XWPFDocument docx = new XWPFDocument();
             FileOutputStream out = new FileOutputStream(sharedFile(DIRECTORY_DOWNLOADS, "b.docx"))) {
            docx.createParagraph().createRun().setText("Office open paragraph");
            docx.write(out);
        }
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        // Per the assertions, item 0 gives the .doc text and item 1 the .docx text.
        chooseWordFile(0);
        // trim allows for line breaks that the extractors add around paragraph text.
        assertEquals("Word ninety seven", languageText().trim());
        chooseWordFile(1);
        assertEquals("Office open paragraph", languageText().trim());
        // Two successful runs leave exactly two history rows.
        assertEquals(2, history().size());
    }

    @Test
    public void unreadableWordFileFails() throws Exception {
        write(DIRECTORY_DOWNLOADS, "broken.docx", "not a word file");
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        chooseWordFile(0);
        // A corrupt .docx ends in the failure toast and saves no history.
        await(() -> "识别失败".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(history().isEmpty());
    }

    @Test
    public void pdfPagesAreRecognisedInOrder() throws Exception {
        writePdf(sharedFile(DIRECTORY_DOWNLOADS, "a.pdf"), "Alpha page");
        writePdf(sharedFile(DIRECTORY_DOWNLOADS, "pages.pdf"), "First page words", "Second page words");
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        click("Pdf");
        pick(1);
        click("Pdf"); // a second PDF before the first is recognised
        pick(0);
        // Comparing as sets lets the two results arrive in either order. Each multi-page result
        // must still keep its pages in order, with a newline after each page.
        assertEquals(Set.of("First page words\nSecond page words\n", "Alpha page\n"),
                Set.of(languageText(), languageText()));
    }

    @Test
    public void unreadablePdfFails() throws Exception {
        write(DIRECTORY_DOWNLOADS, "broken.pdf", "no pdf here");
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        click("Pdf");
        pick(0);
        await(() -> "识别失败".equals(ShadowToast.getTextOfLatestToast()));
        // A broken PDF shows the failure toast and starts no activity.
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void pickedImageIsRecognised() throws Exception {
        writePicture(sharedFile(Environment.DIRECTORY_PICTURES, "words.png"), "Picked image words");
        // Picking an image needs READ_MEDIA_IMAGES. The OCR text is compared exactly, which works
        // because OCRSDK trims its output.
        shadowOf(app).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES);
        click("Image");
        pick(0);
        assertEquals("Picked image words", languageText());
        assertTrue(history().contains("Picked image words"));
    }

    @Test
    public void cameraPhotoIsRecognised() throws Exception {
        writePicture(sharedFile(Environment.DIRECTORY_DCIM, "photo.png"), "Camera photo words");
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA);
        click("Camera");
        // Camera has no pick step: the rendered picture placed in DCIM is what gets recognised.
        assertEquals("Camera photo words", languageText());
    }
}
