/*
 * Shows a QR code for an account and can save it as a PNG on external storage. initView fills the
 * name and account labels and calls showQrCode. That method joins a fixed prefix, the account
 * number, name and type from the extras, passes the result through DialogUtil.encodeContent,
 * renders a 400×400 QR bitmap and draws the logo over its centre. The bitmap is kept in qrBitmap,
 * and saveQrCode, called through AccountQRCodeListener, writes that same bitmap to a file.
 */
package com.belmerix.ui;

import android.app.AlertDialog;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.Environment;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.belmerix.R;
import com.belmerix.util.DialogUtil;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Hashtable;

public class ActivityAccountQRCode extends BaseActivity
{
    /**
     * Drawable drawn over the centre of the code; scaled to 80×80 px regardless of its own size.
     */
    private static int logoResId = R.drawable.qrcode_logo;
    private ImageView codeImage;
    private Bitmap qrBitmap = null;

    /**
     * Draws onto and returns the same bitmap it was given, so bmpQR must be mutable, as the bitmap
     * from createBitmap is.
     */
    private Bitmap overlayLogo(Bitmap bmpQR) 
    {
        // 缩放图片
        Bitmap bitmap = BitmapFactory.decodeResource(this.getResources(), logoResId);
        Bitmap logoBitmap = Bitmap.createScaledBitmap(bitmap, 80, 80, true);

        Paint paint = new Paint();
        Canvas canvas = new Canvas(bmpQR);

        // Centres the logo: for the 400 px code and the 80 px logo, left = top = (400 − 80) / 2 =
        // 160.
        float left = (bmpQR.getWidth() - logoBitmap.getWidth()) / 2;
        float top = (bmpQR.getHeight() - logoBitmap.getHeight()) / 2;
        canvas.drawBitmap(logoBitmap, left, top, paint);
        canvas.save(Canvas.ALL_SAVE_FLAG);
        canvas.restore();
        return bmpQR;
    }

    private void initView()
    {
        setTitleRes( R.string.ACCOUNT_QRCODE );
        setBackButton();

        TextView tvName = (TextView)this.findViewById(R.id.tv_name);
        TextView tvAccount = (TextView)this.findViewById(R.id.tv_account);
        codeImage = (ImageView)this.findViewById(R.id.code_img);
        Button btnQrCodeSave = (Button)this.findViewById(R.id.btn_qrcode_save);

        tvName.setText(this.getIntent().getExtras().getString("accountName"));
        tvAccount.setText(this.getIntent().getExtras().getString("accountNo"));
        this.showQrCode();

        btnQrCodeSave.setOnClickListener( new AccountQRCodeListener(this) );
    }

    /**
     * Returns null for null or empty content, or when encoding throws WriterException; the caller
     * skips display in both cases.
     */
    private Bitmap createQrBitmap(String content) 
    {
        Bitmap qrImage = null;        
        try 
        {
            if (content == null || "".equals(content)  || content.length() < 1) 
            {
                return qrImage;
            }
            // 生成二维矩阵，编码时指定大小
            int widthAndHeight = 400;
            // Text is encoded as UTF-8 with the highest ZXing error-correction level H, which
            // leaves enough redundancy for the logo to cover the middle.
            Hashtable hints = new Hashtable();
            hints.put(com.google.zxing.EncodeHintType.CHARACTER_SET, "utf-8");
            hints.put(com.google.zxing.EncodeHintType.ERROR_CORRECTION, com.google.zxing.qrcode.decoder.ErrorCorrectionLevel.H); 
            com.google.zxing.common.BitMatrix matrix = new com.google.zxing.qrcode.QRCodeWriter().encode(content,
                    com.google.zxing.BarcodeFormat.QR_CODE, widthAndHeight, widthAndHeight, hints);

            // 二维矩阵转为一维像素数组（一直横着排）
            int[] pixels = new int[widthAndHeight * widthAndHeight];

            for (int y = 0; y < widthAndHeight; y++) 
            {
                for (int x = 0; x < widthAndHeight; x++) 
                {
                    // Set modules become opaque black and others opaque white, stored row by row:
                    // module (x=3, y=2) lands at index 2 × 400 + 3 = 803.
                    if (matrix.get(x, y)) 
                    {
                        pixels[y * widthAndHeight + x] = 0xff000000;
                    } 
                    else 
                    {
                        pixels[y * widthAndHeight + x] = 0xffffffff;
                    }
                }
            }
            qrImage = Bitmap.createBitmap(widthAndHeight, widthAndHeight,
                    Bitmap.Config.ARGB_8888);

            qrImage.setPixels(pixels, 0, widthAndHeight, 0, 0, widthAndHeight, widthAndHeight);
        } 
        catch (com.google.zxing.WriterException e) 
        {
            e.printStackTrace();
        }
        return qrImage;
    }

    private void showQrCode() 
    {
        // The payload is built from a fixed prefix and three extras separated by single spaces,
        // then passed through DialogUtil.encodeContent; a missing extra appears as the text
        // "null".
        String content = DialogUtil.encodeContent("ningbobank " + this.getIntent().getExtras().getString("accountNo") + " " + this.getIntent().getExtras().getString("accountName") + " " + this.getIntent().getExtras().getString("accountType"));
        qrBitmap = this.createQrBitmap(content);
        if (qrBitmap != null) 
        {
            qrBitmap = overlayLogo(qrBitmap);
            codeImage.setImageBitmap(qrBitmap);
        }
    }

    /**
     * The file is named "qrcode_", then the last four characters of accountNo, then "_", then
     * today as yyMMdd, then ".png"; an account ending in 1234 gives qrcode_1234_yyMMdd.png.
     * accountNo must be at least four characters long, or substring throws.
     */
    final void saveQrCode( String accountNo )
    {
        if (!Environment.getExternalStorageState().equals(
                Environment.MEDIA_MOUNTED)) 
        {
            DialogUtil.showMessage(this, "未检测到SD卡，请先插入SD卡");
        } 
        else 
        {
            SimpleDateFormat df = new SimpleDateFormat("yyMMdd");
            // Saving again on the same day for the same last four digits reuses the name, so
            // FileOutputStream overwrites the earlier file.
            String saveFileName = "qrcode_" + accountNo.substring(accountNo.length()-4,accountNo.length()) + "_" + df.format(new Date()) + ".png";
            try 
            {
                File dir = new File(Environment.getExternalStorageDirectory()
                        .getAbsolutePath() + File.separator + "samplecorp");
                // Only the last directory level is created. If that fails, opening the stream
                // throws FileNotFoundException, which is logged and reported with a message.
                if (!dir.exists()) 
                {
                    dir.mkdir();
                }

                FileOutputStream stream2 = new FileOutputStream(new File(dir,
                        saveFileName));
                qrBitmap.compress(Bitmap.CompressFormat.PNG, 100, stream2);
                stream2.close();
                
                new AlertDialog.Builder( this )
                .setMessage( "已保存到" + dir.getAbsolutePath() + "/" + saveFileName )
                .setTitle( getString(R.string.PROMPT) )
                .setPositiveButton( getString(R.string.OK) , new QRCodeCancelListener(this) )
                .show();
            } 
            catch (FileNotFoundException e) 
            {
                e.printStackTrace();
                DialogUtil.showMessage(this, "保存失败");
            } 
            catch (IOException e) 
            {
                e.printStackTrace();
                DialogUtil.showMessage(this, "保存失败");
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) 
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.account_qrcode);
        this.initView();
    }

}
