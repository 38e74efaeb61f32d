package com.zenvetec.bbazziraaata5677;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;

import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import prefs.PrefsHelper;

import android.content.ActivityNotFoundException;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Rect;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Parcel;
import android.os.RemoteException;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;
import android.util.SparseArray;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.common.internal.Preconditions;

import com.google.android.gms.internal.measurement.h2_2;
import com.google.android.gms.internal.measurement.x_2;
import com.google.android.gms.internal.vision.c_2;
import com.google.android.gms.internal.vision.e;
import com.google.android.gms.internal.vision.g_2;
import com.google.android.gms.internal.vision.h;
import com.google.android.gms.internal.vision.j_2;

import base.BaseActivity;

import frames.ImageSize;

import recognition.LineGroup;

import com.google.android.gms.dynamic.ObjectWrapper;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.HashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import app.listeners.ActionClickListener;
import app.listeners.PointViewClickListener;
import app.listeners.ScanCompletedListener;

import strings.StringConcat;

public class PointView extends BaseActivity {
    /**
     * Passed as the action code for the save button's PointViewClickListener.
     */
    public static final int ZERO = 0;
    public final String payeeId = "sample_user";

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful result for request 1001 with data goes on; a cancelled picker or any
        // other request returns here with no message. The 1001 has to match the code used when the
        // picker is started.
        if (requestCode != 1001 || resultCode != RESULT_OK || data == null) {
            return;
        }
        // A result with no URI is ignored. If the stream cannot be opened, the exception is only
        // printed and the user sees nothing.
        if (data.getData() != null) {
            try {
                verifyPaymentScreenshot(BitmapFactory.decodeStream(getContentResolver().openInputStream(data.getData())));
            } catch (FileNotFoundException ex) {
                ex.printStackTrace();
            }
        }
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // The layout must be set before any findViewById call below, or they return null.
        setContentView(R.layout.activity_point_view);
        findViewById(R.id.save_screenshot).setOnClickListener(new PointViewClickListener(this, ZERO));
        String upiId = PrefsHelper.readPref(this, "extra1");
        ((TextView) findViewById(R.id.amount_text)).setText("₹ " + getIntent().getStringExtra("amount"));
        ImageView qrImage = findViewById(R.id.qr_image);
        String payUri = StringConcat.concat("upi://pay?pa=", upiId, "&pn=").append(getString(R.string.app_name)).append("&am=").append(getIntent().getStringExtra("amount")).toString();
        // The int argument selects which action the shared PointViewClickListener performs: 1 to 3
        // for the boxes, 4 for the whatsapp_button view.
        findViewById(R.id.box_1).setOnClickListener(new PointViewClickListener(this, 1));
        findViewById(R.id.box_2).setOnClickListener(new PointViewClickListener(this, 2));
        findViewById(R.id.box_3).setOnClickListener(new PointViewClickListener(this, 3));
        findViewById(R.id.box_4).setOnClickListener(new ActionClickListener( 7, this, payUri));
        findViewById(R.id.whatsapp_button).setOnClickListener(new PointViewClickListener(this, 4));
        // Built separately but identical to payUri, so a change to the link format must be made in
        // both places or the QR and the box_4 action will disagree.
        String qrContent = "upi://pay?pa=" + upiId + "&pn=" + getString(R.string.app_name) + "&am=" + getIntent().getStringExtra("amount");
        try {
            HashMap hashMap = new HashMap();
            // A margin of 1 shrinks ZXing's default four-module quiet zone, so the code fills more
            // of the 500-pixel image.
            hashMap.put(EncodeHintType.MARGIN, 1);
            BitMatrix matrix = new QRCodeWriter().encode(qrContent, BarcodeFormat.QR_CODE, 500, 500, hashMap);
            // RGB_565 has no alpha channel, which is enough for a two-colour image and uses half
            // the memory of ARGB_8888.
            Bitmap qrBitmap = Bitmap.createBitmap(500, 500, Bitmap.Config.RGB_565);
            // Copies the matrix one pixel at a time: 250,000 setPixel calls on the main thread,
            // with true bits drawn black and false bits white.
            for (int x = 0; x < 500; x++) {
                for (int y = 0; y < 500; y++) {
                    qrBitmap.setPixel(x, y, matrix.get(x, y) ? Color.BLACK : Color.WHITE);
                }
            }
            qrImage.setImageBitmap(qrBitmap);
        } catch (WriterException ex) {
            Log.e("QRCodeError", "Error generating QR code: " + ex.getMessage());
            Toast.makeText(this, "Error generating QR code", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Opens the given package if it has a launcher intent. Otherwise it shows a toast and opens
     * its store page, first with the market scheme. If no app handles that scheme, it falls back
     * to the https store page.
     */
    public final void launchOrInstallApp(String packageName) {
        Intent launchIntentForPackage = getPackageManager().getLaunchIntentForPackage(packageName);
        if (launchIntentForPackage != null) {
            // NEW_TASK starts the other app in its own task rather than stacking it on this
            // activity's task.
            launchIntentForPackage.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(launchIntentForPackage);
            return;
        }
        Toast.makeText(this, "App not installed. Redirecting to Play Store.", Toast.LENGTH_SHORT).show();
        try {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=".concat(packageName))));
        } catch (ActivityNotFoundException unused) {
            // This second startActivity is not inside a try, so an ActivityNotFoundException here
            // propagates to the caller.
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=".concat(packageName))));
        }
    }

    // Reads the UTR number from a payment screenshot
    public final void verifyPaymentScreenshot(Bitmap bitmap) {
        e[] lineElements;
        Context applicationContext = getApplicationContext();
        // The object is set up with the application context and the module strings
        // "com.google.android.gms.vision.dynamite.ocr" and "ocr". k() is then called once; its
        // result is not kept.
        g_2 ocrOptions = new g_2(null);
        h detector = new h();
        detector.d = new Object();
        detector.a = false;
        detector.b = false;
        detector.c = applicationContext;
        detector.e_2 = "com.google.android.gms.vision.dynamite.".concat("ocr");
        detector.f = "ocr";
        detector.h = ocrOptions;
        detector.k();
        Object obj = new Object();
        // A null k() result ends the method, asking the user to type the UTR number instead.
        if ((detector.k() != null ? 1 : 0) == 0) {
            Toast.makeText(this, "Please Enter UTR NO Manually", Toast.LENGTH_SHORT).show();
            return;
        }
        // Width and height recorded here are written into the request parcel below as fields 2 and
        // 3.
        ImageSize frame = new ImageSize(0);
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        frame.width = width;
        frame.height = height;
        // rect stays empty (all zeros); it is written into the request as it stands.
        Rect rect = new Rect();
        int frameWidth = frame.width;
        int frameHeight = frame.height;
        bitmap.getWidth();
        bitmap.getHeight();
        if (!rect.isEmpty()) {
            rect.set(rect);
        }
        if (detector.k() != null) {
            try {
                ObjectWrapper<Bitmap> imageWrapper = new ObjectWrapper<>(bitmap);
                x_2 text = (c_2) detector.k();
                Preconditions.checkNotNull(text);
                // Writes the interface token, the wrapped bitmap and a flag of 1. Next comes a
                // block with width, height, a zero int, a zero long and a zero int as fields 2 to
                // 6. Then another flag and a block with rect as field 2, and the whole parcel is
                // sent as transaction 3. The remote side reads the parcel in this exact order, so
                // fields must not be reordered.
                Parcel request = Parcel.obtain();
                request.writeInterfaceToken(text.d);
                int marker = j_2.a;
                request.writeStrongBinder(imageWrapper);
                request.writeInt(1);
                int frameHeader = h2_2.E(request, 20293);
                h2_2.J(request, 2, 4);
                request.writeInt(frameWidth);
                h2_2.J(request, 3, 4);
                request.writeInt(frameHeight);
                h2_2.J(request, 4, 4);
                request.writeInt(0);
                h2_2.J(request, 5, 8);
                request.writeLong(0L);
                h2_2.J(request, 6, 4);
                request.writeInt(0);
                h2_2.H(request, frameHeader);
                request.writeInt(1);
                int rectHeader = h2_2.E(request, 20293);
                h2_2.A(request, 2, rect, 0);
                h2_2.H(request, rectHeader);
                Parcel reply = text.F(request, 3);
                lineElements = reply.createTypedArray(e.CREATOR);
                reply.recycle();
            } catch (RemoteException ex) {
                Log.e("TextNativeHandle", "Error calling native text recognizer", ex);
                lineElements = new e[0];
            }
        } else {
            lineElements = new e[0];
        }
        // Groups elements by their x value, then by y. SparseArray keeps keys sorted and append
        // falls back to put for out-of-order keys, so order comes from the keys, not arrival. Two
        // elements with the same x and y keep only the later one.
        SparseArray<SparseArray<e>> rows = new SparseArray<>();
        int length = lineElements.length;
        for (int i = 0; i < length; i++) {
            e element = lineElements[i];
            SparseArray<e> row = rows.get(element.x);
            if (row == null) {
                row = new SparseArray<>();
                rows.append(element.x, row);
            }
            row.append(element.y, element);
        }
        SparseArray<LineGroup> blocks = new SparseArray<>(rows.size());
        for (int i = 0; i < rows.size(); i++) {
            int key = rows.keyAt(i);
            SparseArray<e> row = rows.valueAt(i);
            LineGroup block = new LineGroup();
            block.lines = new e[row.size()];
            int j = 0;
            while (true) {
                e[] lines = block.lines;
                if (j >= lines.length) {
                    break;
                }
                lines[j] = row.valueAt(j);
                j++;
            }
            blocks.append(key, block);
        }
        // Lines inside a block are joined with newlines, but blocks are joined with nothing. For
        // example, elements (x=1,y=0,"B"), (x=2,y=0,"C") and (x=2,y=1,"A") yield "BC\nA", so
        // digits at the edge of two blocks can merge into one number.
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < blocks.size(); i++) {
            LineGroup block = blocks.valueAt(i);
            String blockText;
            if (block.lines.length == 0) {
                blockText = "";
            } else {
                StringBuilder sb2 = new StringBuilder(block.lines[0].s);
                int j = 1;
                while (true) {
                    e[] lines = block.lines;
                    if (j >= lines.length) {
                        break;
                    }
                    sb2.append("\n");
                    sb2.append(lines[j].s);
                    j++;
                }
                blockText = sb2.toString();
            }
            sb.append(blockText);
        }
        synchronized (obj) {
        }
        // j() is called only after all text has been copied into sb.
        detector.j();
        String fullText = sb.toString();
        // Finds the first run of exactly 12 digits with a word boundary on each side. A 13-digit
        // run does not match, and neither does "UTR123456789012", because no boundary falls
        // between R and 1.
        Pattern utrPattern = Pattern.compile("\\b\\d{12}\\b");
        Matcher matcher = utrPattern.matcher(fullText);
        String utrNumber = null;
        if (matcher.find()) {
            utrNumber = matcher.group();
        }
        String failure = PrefsHelper.readPref(this, "case1");
        // With pref "case1" set to "1", any occurrence of "failed" in any letter case stops the
        // method. This check runs before the UTR result, so a screenshot with both a 12-digit
        // number and "failed" reports failure.
        if (!TextUtils.isEmpty(failure) && failure.equals("1") && fullText.toLowerCase().contains("failed")) {
            Toast.makeText(this, "Failed Transaction Found !", Toast.LENGTH_SHORT).show();
            return;
        }
        // A found number ends the method without any message; "No Payment Found" is shown only
        // when no 12-digit number matched.
        if (utrNumber != null) {
            return;
        }
        Toast.makeText(this, "No Payment Found", Toast.LENGTH_SHORT).show();
    }

    /**
     * Writes into the public Pictures/Screenshots directory by file path and creates it when
     * missing. The file is then passed to the media scanner so it shows up in the gallery, and
     * ScanCompletedListener gets the result.
     */
    public final void saveQrToGallery(Bitmap bitmap, String filename) throws IOException {
        File imagesDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        File specificFolder = new File(imagesDir, "Screenshots");
        // The exists check comes first because mkdirs returns false for a directory that is
        // already there, which would otherwise throw.
        if (!specificFolder.exists() && !specificFolder.mkdirs()) {
            throw new IOException("Failed to create directory for screenshots");
        }
        File imageFile = new File(specificFolder, filename);
        try (FileOutputStream fos = new FileOutputStream(imageFile)) {
            // PNG is lossless, so the quality value of 100 has no effect on the output.
            boolean success = bitmap.compress(Bitmap.CompressFormat.PNG, 100, fos);
            if (!success) {
                throw new IOException("Failed to compress bitmap");
            }
            Toast.makeText(this, "QR CODE DOWNLOADED", Toast.LENGTH_SHORT).show();
            MediaScannerConnection.scanFile(
                    this,
                    new String[]{imageFile.getAbsolutePath()},
                    null,
                    new ScanCompletedListener(this)
            );
        }
    }

    /**
     * Saves through MediaStore under Pictures/Screenshots via RELATIVE_PATH, a column that exists
     * from API 29. No scan is needed because the entry is created in MediaStore itself. A null URI
     * or null stream becomes an IOException.
     */
    public final void saveQrToMediaStore(Bitmap bitmap, String filename) throws IOException {
        ContentValues values = new ContentValues();
        values.put(MediaStore.Images.Media.DISPLAY_NAME, filename);
        values.put(MediaStore.Images.Media.MIME_TYPE, "image/png");
        values.put(MediaStore.Images.Media.RELATIVE_PATH, Environment.DIRECTORY_PICTURES + "/Screenshots");
        android.net.Uri imageUri = getContentResolver().insert(
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                values
        );
        if (imageUri == null) {
            throw new IOException("Failed to create MediaStore entry");
        }
        try (OutputStream fos = getContentResolver().openOutputStream(imageUri)) {
            if (fos == null) {
                throw new IOException("Failed to open output stream");
            }
            boolean success = bitmap.compress(Bitmap.CompressFormat.PNG, 100, fos);
            if (!success) {
                throw new IOException("Failed to compress bitmap");
            }
            Toast.makeText(this, "QR CODE DOWNLOADED", Toast.LENGTH_SHORT).show();
        }
    }
}
