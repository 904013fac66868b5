/*
 * Lets the user replace a profile picture by taking a photo or picking one from the gallery. The
 * image is cropped to a 400 by 400 square, then either handed back to the caller as a file path or
 * uploaded to the server. The commit button opens an action sheet, and each choice passes a
 * permission check before launching the camera or gallery with startActivityForResult.
 * onActivityResult sends both the camera and the gallery results into startCrop, and the crop
 * result then shows the file and either returns its path or calls uploadHead. The fields filePath,
 * headFile, outputUri and imageUri are shared across these steps and overwritten at each one, so
 * the last writer decides which file is shown and uploaded.
 */
package com.fenlenix.agriculturalinsurance.mine.personInfo.activity;

import android.Manifest;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;

import com.bumptech.glide.Glide;
import com.fenlenix.agriculturalinsurance.R;
import com.fenlenix.agriculturalinsurance.common.MyApplication;
import com.fenlenix.agriculturalinsurance.common.utils.ImageGallery.ImageFileHelper;
import com.fenlenix.agriculturalinsurance.common.utils.SpUtils;
import com.fenlenix.agriculturalinsurance.common.utils.UriUtils;
import com.fenlenix.agriculturalinsurance.common.utils.http.ApiConfig;
import com.fenlenix.agriculturalinsurance.common.view.ActionSheetDialog;
import com.fenlenix.agriculturalinsurance.common.view.CustomTitleBar;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.io.File;
import java.io.IOException;

import okhttp3.Call;

public class MeHeadActivity extends AppCompatActivity {

	/**
	 * Resolved once when the class loads, so MyApplication.getInstance() must already return the
	 * application by then. Every file this screen writes sits directly in this directory.
	 */
	private static final String IMAGE_DIR = MyApplication.getInstance().getExternalFilesDir(null) + File.separator;
	private CustomTitleBar titleBar;
	private ImageView headImage;
	private ImageView commitButton;
	private String filePath;
	/**
	 * Serves as the camera's activity request code. It is also used for permission requests whose
	 * full grant opens the gallery.
	 */
	private final static int REQUEST_CAMERA = 1;
	/**
	 * Serves as the gallery's activity request code. It is also used for permission requests whose
	 * full grant opens the camera.
	 */
	private final static int REQUEST_PICK = 2;
	/**
	 * Width and height in pixels of the cropped picture. Combined with the 1:1 aspect extras, this
	 * yields a 400 by 400 image.
	 */
	private static final int OUTPUT_SIZE = 400;
	private static String[] PERMISSIONS = {Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
	/**
	 * The file the crop writes and the one that is uploaded or returned as FILEPATH. startCrop
	 * reassigns it, so after a crop it always points at the crop output.
	 */
	private File headFile;
	private Uri outputUri;
	private String savedPath;
	/**
	 * Keeps the camera's output location so the capture can be cropped after the camera returns.
	 */
	private Uri imageUri;
	/**
	 * True when the caller passes the "isregist" extra. In that case a finished crop only returns
	 * the file path and nothing is uploaded.
	 */
	private boolean isRegister;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_me_head);
		initView();
		initListeners();

		Intent intent = getIntent();
		isRegister = intent.getBooleanExtra("isregist", false);
		String picUrl = intent.getStringExtra("picUrl");
		// A missing or empty picUrl falls back to the default drawable. Otherwise Glide loads the
		// current picture from the url.
		if (!TextUtils.isEmpty(picUrl)) {
			Glide.with(this).load(picUrl).into(headImage);
		} else {
			headImage.setImageResource(R.drawable.touxiang_default);
		}
	}

	/**
	 * 创建一条图片地址uri,用于保存拍照后的照片
	 */
	private Uri outputUri() {
		// When storage is not mounted this only shows a toast, and the uri below is still built
		// and returned.
		if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
			File file = new File(IMAGE_DIR);
			if (!file.exists()) {
				//mkdirs
				file.mkdirs();
			}
		} else {
			Toast.makeText(this, "无法保存上传的头像，请检查SD卡是否挂载", Toast.LENGTH_SHORT).show();
		}
		// 以时间秒为文件名
		String filename = System.currentTimeMillis() + "";
		// 照片命名
		String cropFileName = "farmNurse_" + filename + ".jpeg";
		filePath = IMAGE_DIR + cropFileName;
		headFile = new File(filePath);
		// The camera writes to this second file, named with its own timestamp and a .jpg suffix.
		// filePath still holds the farmNurse_ name, and startCrop replaces both before they are
		// read.
		headFile = new File(IMAGE_DIR + System.currentTimeMillis() + ".jpg");
		headFile.getParentFile().mkdirs();
		// From Android N (API 24), sharing a file uri with another app throws
		// FileUriExposedException. The content uri comes from the FileProvider authority, which
		// must match the provider declared for the app.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
			outputUri = FileProvider.getUriForFile(this, "com.fenlenix.agriculturalinsurance.fileprovider", headFile);
		} else {
			outputUri = Uri.fromFile(headFile);
		}
		imageUri = outputUri;
		return imageUri;
	}
	/**
	 * 上传用户头像
	 */
	private String roleId;
	private void uploadHead() {
		final ProgressDialog progressDialog = new ProgressDialog(this);
		progressDialog.setCanceledOnTouchOutside(false);
		progressDialog.setTitle("头像上传中...");
		progressDialog.show();
		if (headFile != null) {
			Log.e("", "headFile: 更新前getName:" + headFile.getName() + "|toString:" + headFile.toString());
		}
		// All three ids are read from SpUtils, and -1 means the key was never stored.
		int accountId = SpUtils.getInt("accountId", -1);
		final String url = ApiConfig.baseUrl + "mobile/account/improve.shtml";
		int userType = SpUtils.getInt("userType", -1);
		int roleid = SpUtils.getInt("roleid", -1);
		// Example: roleid 30001 with userType 2 gives "30001-2", while roleid 30002 gives just
		// "30002".
		if (roleid == 30001) {
			roleId = roleid + "-" + userType;
		} else if (roleid == 30002) {
			roleId = "30002";
		}
		// Multipart POST carrying accountId, roleId, and the cropped file in the part "file".
		// Read, write and connect timeouts are each 30 seconds. headFile must be non-null here,
		// since its name and contents are sent.
		OkHttpUtils.post().url(url).addParams("accountId", accountId + "").addFile("file", headFile.getName(), headFile).addParams("roleId", roleId).build().readTimeOut(30 * 1000).writeTimeOut(30 * 1000).connTimeOut(30 * 1000).execute(new StringCallback() {
			@Override
			public void onError(Call call, Exception exception, int i) {
				Toast.makeText(getApplicationContext(), "修改头像失败", Toast.LENGTH_SHORT).show();
				Log.e("Modify_UserInfo_Failed", "onError: " + exception.getMessage() + "---");
				if (progressDialog != null && progressDialog.isShowing()) {
					progressDialog.dismiss();
				}
			}
			@Override
			public void onResponse(String jsonObj, int i) {
				Toast.makeText(getApplicationContext(), "修改头像成功", Toast.LENGTH_SHORT).show();
				Intent intent = new Intent();
				intent.putExtra("FILEPATH", headFile.getPath());
				if (progressDialog != null && progressDialog.isShowing()) {
					progressDialog.dismiss();
				}
				// Sets RESULT_OK with the local path but does not finish. The caller receives it
				// when the user leaves the screen.
				MeHeadActivity.this.setResult(Activity.RESULT_OK, intent);
				Log.e("Modify_UserInfo_Success", jsonObj + SpUtils.getInt("accountId", 0));
			}
		});
	}


	/**
	 * 兼容6.0以上版本，需要动态申请权限
	 */
	private void requestStoragePermissions() {
		if (ContextCompat.checkSelfPermission(MeHeadActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE)
			!= PackageManager.PERMISSION_GRANTED) {
			androidx.core.app.ActivityCompat.requestPermissions(this, PERMISSIONS, REQUEST_CAMERA);
		}
		if (ContextCompat.checkSelfPermission(MeHeadActivity.this, Manifest.permission.CAMERA)
			!= PackageManager.PERMISSION_GRANTED) {
			androidx.core.app.ActivityCompat.requestPermissions(MeHeadActivity.this, new String[]{Manifest.permission.CAMERA}, REQUEST_CAMERA);
		}
	}

	private void initListeners() {
		commitButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Both sheet items go through a permission check first. The camera or gallery
				// opens at once only when the permissions are already granted; otherwise it opens
				// from onRequestPermissionsResult.
				new ActionSheetDialog(MeHeadActivity.this)
					.builder()
					.setCancelable(true)
					.setCanceledOnTouchOutside(true)
					.addSheetItem("拍照", ActionSheetDialog.SheetItemColor.Red,
						new ActionSheetDialog.OnSheetItemClickListener() {
							@Override
							public void onClick(int which) {
								takePhotoWithPermission();
							}
						})
					.addSheetItem("从手机相册选择", ActionSheetDialog.SheetItemColor.Red,
						new ActionSheetDialog.OnSheetItemClickListener() {
							@Override
							public void onClick(int which) {
								pickPhotoWithPermission();
							}
						}).show();
			}
		});
		titleBar.setBackListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Leaving here keeps any result already set by a finished crop or upload.
				finish();
			}
		});
	}

	/**
	 * 打开相机，拍摄后的照片保存到 outputUri() 返回的位置
	 */
	private void startCamera() {
		Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
		intent.putExtra(MediaStore.EXTRA_OUTPUT, outputUri());
		startActivityForResult(intent, REQUEST_CAMERA);
	}


	/**
	 * 打开相册
	 */
	private void startGallery() {
		Intent intent = new Intent(Intent.ACTION_PICK, null);
		intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
		startActivityForResult(intent, REQUEST_PICK);
	}

	/**
	 * 初始化
	 */
	private void initView() {
		titleBar = (CustomTitleBar) findViewById(R.id.title_me_head);
		headImage = (ImageView) findViewById(R.id.iv_me_heand);
		commitButton = (ImageView) findViewById(R.id.title_me_head_commit);

	}


	// 开启相机
	private void startCameraWithFlag() {
		// This is the capture path used by both the sheet item and the permission callback. Each
		// call creates a new output file through outputUri().
		Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
		// 授予相机应用读取输出 Uri 的权限
		intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
		intent.putExtra(MediaStore.EXTRA_OUTPUT, outputUri());
		startActivityForResult(intent, REQUEST_CAMERA);
	}
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Request code 0 is the crop started by startCrop; the other two codes are the camera and
		// the gallery.
		switch (requestCode) {
			case REQUEST_CAMERA:
				// 拍照返回的 data 可能为空，使用事先保存的 imageUri
				if (resultCode == RESULT_OK) {
					startCrop(imageUri);
				}
				break;
			case REQUEST_PICK:
				// The picked image's uri goes straight to the crop, with no copy made first.
				if (data != null && data.getData() != null) {
					startCrop(data.getData());//调用裁剪
				}
				break;
			case 0:
				// Continues whenever the crop app returns an Intent. The bitmap is decoded from
				// filePath, which startCrop pointed at the crop output.
				if (data != null) {
					headImage.setImageBitmap(BitmapFactory.decodeFile(filePath));
					// Registration only needs the local file, so the path is returned without an
					// upload; otherwise the server is updated.
					if (isRegister) {
						Toast.makeText(this, "设置成功", Toast.LENGTH_SHORT).show();
						Intent intent = new Intent();
						intent.putExtra("FILEPATH", headFile.getPath());
						MeHeadActivity.this.setResult(Activity.RESULT_OK, intent);
					} else {
						uploadHead();
					}
				}
				break;
		}
		super.onActivityResult(requestCode, resultCode, data);
	}


	/**
	 * Builds an output file named after the source's extension. For example, a picked .png at
	 * 1700000000000 ms gives farmNurse_1700000000000.png, and jpeg is used when no extension is
	 * found. It returns null only when storage is not mounted.
	 */
	private Uri prepareFileFromUri(Uri data) {
		// 首先判断一下手机里有没有sd卡
		if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
			File file = new File(IMAGE_DIR);
			if (!file.exists()) {
				//mkdirs
				file.mkdirs();
			}
		} else {
			Toast.makeText(this, "无法保存上传的头像，请检查SD卡是否挂载", Toast.LENGTH_SHORT).show();
			return null;
		}

		// 以时间秒为文件名
		String filename = System.currentTimeMillis() + "";
		String srcFilePath = UriUtils.getPath(data);
		// 取源文件的后缀，取不到时使用 jpeg
		String extension = ImageFileHelper.getExtension(TextUtils.isEmpty(srcFilePath) ? UriUtils.getPathFromContentResolver(this, data) : srcFilePath);
		String cropFileName = "farmNurse_" + filename + "." + (TextUtils.isEmpty(extension) ? "jpeg" : extension);
		// 裁剪后图片的绝对路径  包含文件名
		filePath = IMAGE_DIR + cropFileName;
		headFile = new File(filePath);
		outputUri = Uri.fromFile(headFile);
		return outputUri;
	}

	/**
	 * 兼容6.0以上版本，动态调起拍照权限
	 */
	private void takePhotoWithPermission() {
		// 首先检查6.0权限
		if (ContextCompat.checkSelfPermission(MeHeadActivity.this, Manifest.permission.CAMERA)
			!= PackageManager.PERMISSION_GRANTED) {
			// Camera not yet granted: asks for camera and both storage permissions under
			// REQUEST_PICK, whose full grant starts the camera.
			androidx.core.app.ActivityCompat.requestPermissions(MeHeadActivity.this, new String[]{Manifest.permission.CAMERA,
				Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE}, REQUEST_PICK);
		} else if (ContextCompat.checkSelfPermission(MeHeadActivity.this,
			Manifest.permission.WRITE_EXTERNAL_STORAGE)
			!= PackageManager.PERMISSION_GRANTED) {
			// Camera granted but storage missing: asks for storage only, again under REQUEST_PICK.
			androidx.core.app.ActivityCompat.requestPermissions(this, PERMISSIONS, REQUEST_PICK);
		} else {
			startCameraWithFlag();
		}
	}

	/**
	 * 兼容6.0以上版本，动态调起访问相册权限
	 */
	private void pickPhotoWithPermission() {
		// The gallery needs storage only. The request goes under REQUEST_CAMERA, whose full grant
		// opens the gallery.
		if (ContextCompat.checkSelfPermission(MeHeadActivity.this,
			Manifest.permission.WRITE_EXTERNAL_STORAGE)
			!= PackageManager.PERMISSION_GRANTED) {
			androidx.core.app.ActivityCompat.requestPermissions(this, PERMISSIONS, REQUEST_CAMERA);
		} else {
			startGallery();
		}
	}


	/**
	 * 裁剪
	 *
	 * @param uri 待裁剪图片的 Uri
	 */
	private void startCrop(Uri uri) {
		// 以时间秒为文件名
		String filename = System.currentTimeMillis() + "";

		// 裁剪后图片的绝对路径
		filePath = IMAGE_DIR + filename + ".jpg";
		// Any earlier file at this path is deleted and an empty one created for the crop app to
		// write into. An IOException here is only printed, and the crop still starts.
		headFile = new File(filePath);
		try {
			// 创建新文件
			if (headFile.exists()) {
				headFile.delete();
			}
			headFile.createNewFile();
		} catch (IOException e) {
			e.printStackTrace();
		}
		// The crop writes its result to this location. onActivityResult later reads it through
		// filePath.
		outputUri = Uri.fromFile(headFile);

		Intent intent = new Intent("com.android.camera.action.CROP");
		intent.setDataAndType(uri, "image/*");
		// 判断是否是AndroidN以及更高的版本
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
			// Lets the crop app read a content uri such as the camera's FileProvider uri.
			intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
		}
		intent.putExtra("crop", "true");// 在开启的Intent中设置显示的VIEW可裁剪
		intent.putExtra("scale", true);// 是否保留比例
		intent.putExtra("aspectX", 1);// X方向上的比例
		intent.putExtra("aspectY", 1);// Y方向上的比例
		intent.putExtra("outputX", OUTPUT_SIZE);// 裁剪区的X方向宽
		intent.putExtra("outputY", OUTPUT_SIZE);// 裁剪区的Y方向宽
		intent.putExtra("return-data", false);// 是否将数据保留在Bitmap中返回
		intent.putExtra(MediaStore.EXTRA_OUTPUT, outputUri);// 将输出路径存入文件路径中
		intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
		intent.putExtra("noFaceDetection", true); // no face detection

		// Request code 0 routes the crop's result to case 0 in onActivityResult.
		startActivityForResult(intent, 0);

	}


	/**
	 * 请求权限结果回调处理，全部授权后继续打开相册或相机
	 */
	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
		super.onRequestPermissionsResult(requestCode, permissions, grantResults);
		switch (requestCode) {
			// REQUEST_CAMERA is the code used by the gallery's storage-only requests, so a full
			// grant opens the gallery.
			case REQUEST_CAMERA: {
				// Stays true only when every entry is granted; the first denial sets false and
				// stops the loop. An empty array, as from a cancelled request, starts nothing. For
				// example, [GRANTED, DENIED] gives false.
				boolean granted = false;
				if (grantResults.length > 0) {
					for (int i = 0; i < grantResults.length; i++) {
						if (grantResults[i] == PackageManager.PERMISSION_GRANTED) {
							granted = true;
						} else {
							granted = false;
							break;
						}
					}
					if (granted) {
						startGallery();
					}
				}
				break;
			}
			// Reached after takePhotoWithPermission asked for camera or storage permissions, so a
			// full grant opens the camera.
			case REQUEST_PICK: {
				// Same all-granted rule as above, but a full grant starts the camera instead.
				boolean granted = false;
				if (grantResults.length > 0) {
					for (int i = 0; i < grantResults.length; i++) {
						if (grantResults[i] == PackageManager.PERMISSION_GRANTED) {
							granted = true;
						} else {
							granted = false;
							break;
						}
					}
					if (granted) {
						startCameraWithFlag();
					}
				}
				break;
			}
		}

	}

	/**
	 * 权限被拒绝的处理方法，可根据需求重新封装
	 */
	private void handlePermissionDenied(int requestCode, int[] grantResults) {
		// Looks only at the first result. On a denial it shows a toast and closes the screen.
		if (requestCode == REQUEST_CAMERA && grantResults.length > 0) { //拒绝授权
			if (grantResults[0] != PackageManager.PERMISSION_GRANTED) {
				Toast.makeText(this, "请在应用管理中打开“相机”访问权限！", Toast.LENGTH_LONG).show();
				finish();
			}
		}

	}
}
