/*
 * Lets the game pick a gallery image, crop it and get back the path of a PNG. PhotoUI records the
 * file name and size and opens the picker. onActivityResult then opens the crop screen, which
 * writes to a Cut_ file in external storage. It finally decodes that file, checks its width and
 * saves it under the app's files directory. The result reaches the Unity object SDKManager through
 * SetPhoto, with an empty string for any failure.
 */
package com.tencent.tmgp.ng.Utils;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;

import com.unity3d.player.UnityPlayer;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;

public class Photo_Activity extends CutPanel_Activity {
    /**
     * These request codes tell the picker result apart from the crop result in onActivityResult.
     */
    private int PhotoUI_ID = 1001;
    private int CutUI_ID = 1002;
    /**
     * Names both the crop file, with a Cut_ prefix, and the saved PNG; PhotoUI can replace it.
     */
    private String AssetTempImg = "temp.png";
    private Uri ImgCut;
    private int ImgW = 100;
    private int ImgH = 100;

    // 启动选择UI
    public void PhotoUI(String sImg, int w, int h) {
        // A null name or non-positive size keeps the previous value, so 100 by 100 applies until a
        // call changes it.
        if (sImg != null)
            AssetTempImg = sImg;

        if (w > 0)
            ImgW = w;

        if (h > 0)
            ImgH = h;

        Intent intent = new Intent(Intent.ACTION_PICK, null);
        intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
        startActivityForResult(intent, PhotoUI_ID);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == PhotoUI_ID) {
            if (data == null) {
                UnityPlayer.UnitySendMessage("SDKManager", "SetPhoto", "");
                return;
            }

            Uri uri = data.getData();
            if (uri == null) {
                UnityPlayer.UnitySendMessage("SDKManager", "SetPhoto", "");
                return;
            }

            //裁剪
            try {
                // Any old crop file is replaced with an empty one, whose URI the crop activity
                // writes into.
                File file = new File(Environment.getExternalStorageDirectory(), "Cut_" + AssetTempImg);
                if (file.exists())
                    file.delete();

                file.createNewFile();
                ImgCut = Uri.fromFile(file);

                Intent intent = new Intent("com.android.camera.action.CROP");
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                intent.setDataAndType(uri, "image/*");
                intent.putExtra("crop", "true");
                // aspectX aspectY 是宽高的比例
                intent.putExtra("aspectX", 1);
                intent.putExtra("aspectY", 1);
                // outputX,outputY 是剪切的大小
                intent.putExtra("outputX", ImgW);
                intent.putExtra("outputY", ImgH);
                intent.putExtra("scale", true);
                intent.putExtra("return-data", false);
                intent.putExtra("noFaceDetection", true);
                intent.putExtra("circleCrop", false);
                intent.putExtra(MediaStore.EXTRA_OUTPUT, ImgCut);

                startActivityForResult(intent, CutUI_ID);

            } catch (Exception e) {
                e.printStackTrace();
                UnityPlayer.UnitySendMessage("SDKManager", "SetPhoto", "");
            }
        } else if (requestCode == CutUI_ID) {
            String sImg;

            // resultCode is not checked; a crop that wrote nothing makes the decoding step fail
            // inside the try, and an empty string is reported.
            String sDir = getApplicationContext().getFilesDir().getPath();
            sImg = sDir + "/" + AssetTempImg;

            try {

                InputStream in = getContentResolver().openInputStream(ImgCut);
                Bitmap bitmap = BitmapFactory.decodeStream(in);
                in.close();
                // Only the width is compared with the requested size; the height is not checked.
                if (bitmap.getWidth() != ImgW) {
                    UnityPlayer.UnitySendMessage("SDKManager", "SetPhoto", "");
                    return;
                }

                File destDir = new File(sDir);
                if (!destDir.exists()) {
                    destDir.mkdirs();
                }

                FileOutputStream fOut = new FileOutputStream(sImg);
                if (bitmap != null) {
                    try {
                        bitmap.compress(Bitmap.CompressFormat.PNG, 100, fOut);

                        fOut.flush();
                    } finally {
                        fOut.close();
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
                UnityPlayer.UnitySendMessage("SDKManager", "SetPhoto", "");
                return;
            }

            // Reached only after the PNG was written; the path is absolute, for example the files
            // directory followed by /temp.png.
            UnityPlayer.UnitySendMessage("SDKManager", "SetPhoto", sImg);
        }

        // The returns above skip this call; other request codes and the branches that fall through
        // reach the base class.
        super.onActivityResult(requestCode, resultCode, data);
    }
}
