/*
 * Collects one insurance record for a vehicle from the form fields, a company chosen in another
 * screen and up to three cropped photos, then posts it to the server. Each photo comes from the
 * gallery or the camera, passes through a crop activity, and the crop's output file becomes the
 * URL of the grid's last slot. A PicBean with a null URL is kept at the end of the grid as the
 * add-image cell. On submit, the photos upload one at a time: each UploadFileResponse success
 * starts the next upload, and the ids it returns are gathered in mImgsPath before addSafety is
 * called. The camera and crop file locations are kept in the saved state, because those screens
 * run in other activities while this one may be recreated.
 */
package com.taltalia.vehicle.used.vehiclemanage;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;
import android.widget.Toast;

import com.loopj.android.http.AsyncHttpResponseHandler;
import com.taltalia.Adapter.ImgGridViewAdapter;
import com.taltalia.R;
import com.taltalia.common.net.CYHttpHelper;
import com.taltalia.common.net.CYHttpUtil;
import com.taltalia.model.LogoPicBean;
import com.taltalia.model.PicBean;
import com.taltalia.model.SafetyEntity;
import com.taltalia.model.VehExtraCommonInfoDto;
import com.taltalia.qinxin.widget.CustomDialog;
import com.taltalia.util.CYLog;
import com.taltalia.util.CYUtil;
import com.taltalia.util.DialogUtil;
import com.taltalia.vehicle.used.activity.SelectBusinessActivity;
import com.taltalia.widget.DialogFactory;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.Header;

@SuppressLint("InlinedApi")
public class AddSafetyActivity extends Activity implements View.OnClickListener
{
  // 定义常量
  private static final int CROP_PHOTO = 101;
  /**
   * Request codes that onActivityResult uses to tell the picker, camera, crop and
   * company-selection results apart, so they must stay distinct.
   */
  private static final int CAMERA_WITH_DATA = 102;// 照相返回标志
  private static final int PHOTO_PICKED_WITH_DATA = 3021;
  private static final int SELECT_COMPANY = 1013;
  /**
   * Shared folder for camera captures and crop outputs. Each file is named from
   * System.currentTimeMillis() plus ".jpg".
   */
  private static final File PHOTO_DIR = new File(
      Environment.getExternalStorageDirectory() + "/CameraCache");

  Context mContext;
  ProgressDialog mProgressDialog;
  EditText mBaoXinCompany;
  EditText mStartDateEdit;
  EditText mEndDateEdit;
  EditText mMoney;
  EditText mBusiness;
  EditText mPerson;
  EditText mPhoneNum;
  EditText mDistanceEdit;
  GridView mImageGrid;
  Button mSubmit;
  SafetyEntity mSafety;

  ImgGridViewAdapter mAdapter;
  /**
   * Server ids returned by the image uploads, in upload order. It is cleared at the start of each
   * submit and then attached to the record.
   */
  List<String> mImgsPath;
  /**
   * Backs the grid. Real images come first, then at most one trailing placeholder with a null URL,
   * and the list never grows past three entries.
   */
  List<PicBean> mImgsEntityList;
  /**
   * Upload queue copied from the grid list. Its head is removed after each successful upload.
   */
  List<PicBean> mUploadList;

  /**
   * mCurrentPhotoFile is the camera target or the picked gallery file, and mCacheFile is where the
   * crop writes its result.
   */
  private File mCurrentPhotoFile;
  private String FileName;
  private File mCacheFile;

  protected void onCreate(Bundle savedInstanceState)
  {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_add_safety);

    initView();
    // initView runs first and resets the grid to a single placeholder. After that, the crop and
    // camera file paths are restored so that a result arriving after recreation can still find its
    // files.
    if (savedInstanceState != null && savedInstanceState.getString("cacheFile") != null)
    {
      mCacheFile = new File(savedInstanceState.getString("cacheFile"));
    }
    if (savedInstanceState != null && savedInstanceState.getString("photoFileName") != null)
    {
      FileName = savedInstanceState.getString("photoFileName");
      mCurrentPhotoFile = new File(PHOTO_DIR, FileName);
    }
  }

  @Override
  protected void onSaveInstanceState(Bundle outState)
  {
    super.onSaveInstanceState(outState);
    if (mCacheFile != null)
    {
      outState.putString("cacheFile", mCacheFile.getAbsolutePath());
    }
    // FileName is null until a camera or camera-result path sets it. A null value stored here
    // reads back as null, so the restore check in onCreate skips it.
    outState.putString("photoFileName", FileName);
  }

  private void initView()
  {
    mContext = this;

    findViewById(R.id.title_bar_back_button1).setOnClickListener(this);

    mSubmit = (Button) findViewById(R.id.title_bar_right_button1);
    mSubmit.setVisibility(View.VISIBLE);
    mSubmit.setText("提交");
    mSubmit.setOnClickListener(this);

    mBaoXinCompany = (EditText) findViewById(R.id.satety_company_edit1);
    mStartDateEdit = (EditText) findViewById(R.id.safety_date_edit1);
    mEndDateEdit = (EditText) findViewById(R.id.safety_date_edit2);
    mMoney = (EditText) findViewById(R.id.safety_money_edit);
    mBusiness = (EditText) findViewById(R.id.safety_company_edit2);
    mPerson = (EditText) findViewById(R.id.safety_person_edit1);
    mPhoneNum = (EditText) findViewById(R.id.safety_phone_edit1);
    mDistanceEdit = (EditText) findViewById(R.id.safety_distance_edit);

    mImageGrid = (GridView) findViewById(R.id.safety_gridView);

    // 设置小数点
    CYUtil.setPricePoint(mMoney);

    mBaoXinCompany.setOnClickListener(this);
    mStartDateEdit.setOnClickListener(this);
    mEndDateEdit.setOnClickListener(this);

    initData();

    // The adapter shares mImgsEntityList, and later changes are pushed to it through notifyChange.
    mAdapter = new ImgGridViewAdapter(mImgsEntityList, 2);
    mImageGrid.setAdapter(mAdapter);
    mImageGrid.setOnItemClickListener(new GridListener());
  }

  private void initData()
  {
    mSafety = new SafetyEntity();
    mImgsEntityList = new ArrayList<PicBean>();
    // Starts with only the placeholder, so the grid first shows just the add-image cell.
    mImgsEntityList.add(new PicBean());
    mImgsPath = new ArrayList<String>();

    TextView titleName = (TextView) findViewById(R.id.modules_name_textView1);
    // An extra of 4 gives type 0 and 5 gives type 1. Any other value leaves the type and the title
    // untouched. The same check later decides which field receives the image ids.
    if (getIntent().getIntExtra("safetyType", 0) == 4)
    {
      titleName.setText("添加交强险记录");
      mSafety.setType(0);
    }
    else if (getIntent().getIntExtra("safetyType", 0) == 5)
    {
      titleName.setText("添加商业险记录");
      mSafety.setType(1);
    }
  }

  /**
   * 添加图片
   */
  private void addImage()
  {
    String[] items = { "相册", "照相机" };
    // Position 0 in the choice dialog opens the gallery picker and position 1 opens the camera.
    DialogUtil.showSingleSelectDg(this, "", items, new CustomDialog.OnClickListener()
    {
      @Override
      public void onClick(CustomDialog dialog, int pos, Object object)
      {
        switch (pos)
        {
          // 相册
          case 0:
            Intent intent = new Intent();
            intent.addCategory(Intent.CATEGORY_OPENABLE);
            intent.setType("image/*");
            // Both branches send their result back under PHOTO_PICKED_WITH_DATA, where the URI is
            // turned into a file path.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT)
            {
              intent.setAction(Intent.ACTION_GET_CONTENT);
            }
            else
            {
              intent.setAction(Intent.ACTION_OPEN_DOCUMENT);
            }
            startActivityForResult(intent, PHOTO_PICKED_WITH_DATA);
            dialog.dismiss();
            break;
          // 照相机
          case 1:
            // The camera writes into PHOTO_DIR on external storage, so it is started only when
            // that storage is mounted.
            if (Environment.getExternalStorageState()
                .equals(Environment.MEDIA_MOUNTED))
            {
              // 判断是否存在该目录
              if (!PHOTO_DIR.exists())
              {
                PHOTO_DIR.mkdirs();
              }
              // 设置 文件备份的名称
              FileName = System.currentTimeMillis() + ".jpg";
              // 拍照保存的文件
              mCurrentPhotoFile = new File(PHOTO_DIR, FileName);
              // 跳转至拍照照片
              Intent intentC = new Intent(MediaStore.ACTION_IMAGE_CAPTURE,
                  null);
              // With EXTRA_OUTPUT the camera writes the image to this file. That is why the
              // CAMERA_WITH_DATA branch reads mCurrentPhotoFile rather than the result intent.
              intentC.putExtra(MediaStore.EXTRA_OUTPUT,
                  Uri.fromFile(mCurrentPhotoFile));

              startActivityForResult(intentC, CAMERA_WITH_DATA);
            }
            else
            {
              Toast.makeText(mContext, "没有SD卡", Toast.LENGTH_LONG).show();
            }
            dialog.dismiss();
            break;

          default:
            break;
        }
      }
    });
  }

  @Override
  public void onClick(View v)
  {
    switch (v.getId())
    {
      case R.id.title_bar_back_button1:
        finish();
        break;
      case R.id.title_bar_right_button1:
        submit();
        break;
      // Each tap creates a new MyDateListener, so its one-shot flag starts false again.
      case R.id.safety_date_edit1:
        DialogUtil.showDateDialog(mContext,
            new MyDateListener(mStartDateEdit));
        break;
      case R.id.safety_date_edit2:
        DialogUtil.showDateDialog(mContext, new MyDateListener(mEndDateEdit));
        break;
      case R.id.satety_company_edit1:
        Intent intent1 = new Intent(mContext, SelectBusinessActivity.class);
        intent1.putExtra("come", 2);
        // The result comes back under SELECT_COMPANY, which sets both the visible name and the id
        // tag on mBaoXinCompany.
        startActivityForResult(intent1, SELECT_COMPANY);
        break;

      default:
        break;
    }
  }

  private void submit()
  {
    // All eight fields are required. If any one is empty, nothing is built or sent.
    if (TextUtils.isEmpty(mBaoXinCompany.getText().toString())
        || TextUtils.isEmpty(mStartDateEdit.getText().toString())
        || TextUtils.isEmpty(mEndDateEdit.getText().toString())
        || TextUtils.isEmpty(mMoney.getText().toString())
        || TextUtils.isEmpty(mBusiness.getText().toString())
        || TextUtils.isEmpty(mPerson.getText().toString())
        || TextUtils.isEmpty(mPhoneNum.getText().toString())
        || TextUtils.isEmpty(mDistanceEdit.getText().toString()))
    {
      Toast.makeText(mContext, "必填项未填写完整", Toast.LENGTH_SHORT).show();
    }
    else
    {
      // The company sent is the tag holding the id from the selection result, not the visible
      // text.
      mSafety.setBxgs(mBaoXinCompany.getTag().toString());
      mSafety.setKsrq(mStartDateEdit.getText().toString());
      mSafety.setDqrq(mEndDateEdit.getText().toString());
      mSafety.setJbdw(mBusiness.getText().toString());
      mSafety.setJbr(mPerson.getText().toString());
      mSafety.setLxdh(mPhoneNum.getText().toString());

      VehExtraCommonInfoDto commonInfo = new VehExtraCommonInfoDto();
      // The mileage text goes through parseInt and the amount through parseDouble; for example
      // "12000" becomes 12000 and "350.5" becomes 350.5.
      commonInfo.setMileage(Integer.parseInt(mDistanceEdit.getText().toString()));
      commonInfo
          .setAmount(Double.parseDouble(mMoney.getText().toString()));
      mSafety.setCommonInfo(commonInfo);

      // 弹出等待提示框
      mProgressDialog = DialogFactory.createWaitDialog(mContext, "请稍候",
          "数据正在努力的上传中...");

      // 去掉末尾的添加图片按钮
      mImgsPath.clear();
      // The copy lets the queue shrink without changing what the grid shows.
      mUploadList = new ArrayList<PicBean>(mImgsEntityList);
      if (mUploadList.size() > 0
          && mUploadList.get(mUploadList.size() - 1).getUrl() == null)
      {
        // Drop the trailing placeholder from the upload copy so only real images are uploaded
        // and the grid keeps it; with three images there is no placeholder to drop.
        mUploadList.remove(mUploadList.size() - 1);
      }

      // 上传图片
      if (mUploadList.size() > 0)
      {
        // Only the first upload starts here. Each later one starts from
        // UploadFileResponse.onSuccess.
        CYHttpHelper helper = new CYHttpHelper();
        helper.uploadFile(mUploadList.get(0).getUrl(),
            new UploadFileResponse());
      }
      else
      {
        // 创建保险记录
        CYHttpHelper helper = new CYHttpHelper();
        // With no images, the record is posted straight away and no image-id field is set.
        helper.addSafety(mContext, mSafety,
            getIntent().getStringExtra("carId"), new Response());
      }
    }
  }

  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data)
  {
    super.onActivityResult(requestCode, resultCode, data);
    // 如果没有获取到数据不做增加操作
    if (resultCode != RESULT_OK)
    {
      return;
    }
    switch (requestCode)
    {
      case CROP_PHOTO:// 裁剪后走这个程序
        // mCacheFile is the output file that startPhotoZoom assigned just before launching the
        // crop.
        String url = mCacheFile.getAbsolutePath();

        // 设置Url
        CYLog.i("ADD", "路径：" + url);
        // The last slot is always the placeholder here, because only placeholder clicks start a
        // pick. For example, with two images the list has three entries: the third is filled, its
        // size of 3 is not below 3, and no new placeholder is added.
        mImgsEntityList.get(mImgsEntityList.size() - 1).setUrl(url);

        // 小于3 就多增加一个图片按钮
        if (mImgsEntityList.size() < 3)
        {
          PicBean pic = new PicBean();
          mImgsEntityList.add(pic);
        }

        mAdapter.notifyChange(mImgsEntityList); // 改变数据
        break;
      case CAMERA_WITH_DATA:// 拍照返回
        // If the capture file reference is missing or the file does not exist, a new timestamped
        // name under PHOTO_DIR is used before cropping.
        if (mCurrentPhotoFile == null || !mCurrentPhotoFile.exists())
        {
          FileName = System.currentTimeMillis() + ".jpg";
          mCurrentPhotoFile = new File(PHOTO_DIR, FileName);

        }
        startPhotoZoom(Uri.fromFile(mCurrentPhotoFile));
        break;
      case PHOTO_PICKED_WITH_DATA:// 相册调用
        // The picked content URI is turned into a local path by CYUtil.getPath, then back into a
        // file URI for the crop.
        Uri uri = data.getData();
        // 将URL转换成本地路径
        String selectedImagePath = CYUtil.getPath(mContext, uri);
        mCurrentPhotoFile = new File(selectedImagePath);
        CYLog.i("PHOTO", "uri:" + uri.toString());
        CYLog.i("PHOTO", "路径:" + selectedImagePath);
        startPhotoZoom(Uri.fromFile(mCurrentPhotoFile));
        break;
      case SELECT_COMPANY:
        mBaoXinCompany.setText(data.getStringExtra("name"));
        // The id stored as the tag is what submit sends as the company.
        mBaoXinCompany.setTag(data.getStringExtra("id"));
      default:
        break;
    }
  }

  /**
   * 裁剪图片方法实现
   */
  public void startPhotoZoom(Uri uri)
  {
    // 裁剪图片之后的文件名
    String fileName = System.currentTimeMillis() + ".jpg";

    if (!PHOTO_DIR.exists())
    {
      PHOTO_DIR.mkdirs();
    }
    // Each crop gets a new timestamped output file, so earlier crops already in the grid keep
    // their own files.
    mCacheFile = new File(PHOTO_DIR, fileName);

    Intent intent = new Intent("com.android.camera.action.CROP");
    if (Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.KITKAT)
    {
      String url = CYUtil.getPath(mContext, uri);
      intent.setDataAndType(Uri.fromFile(new File(url)), "image/*");
    }
    else
    {
      intent.setDataAndType(uri, "image/*");
    }
    intent.setDataAndType(uri, "image/*");
    intent.putExtra("crop", "true");
    // aspectX aspectY 是宽高的比例
    intent.putExtra("aspectX", 3);
    intent.putExtra("aspectY", 2);
    // outputX outputY 是裁剪图片宽高
    intent.putExtra("outputX", 300);
    intent.putExtra("outputY", 200);
    // The crop writes its result here, and the CROP_PHOTO branch reads it back from mCacheFile.
    intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(mCacheFile));
    intent.putExtra("outputFormat", "JPEG");// 返回格式
    startActivityForResult(intent, CROP_PHOTO);
  }

  /**
   * 上传图片返回的处理对象
   *
   */
  class UploadFileResponse extends AsyncHttpResponseHandler
  {
    /**
     * A failure ends the chain: the remaining images and the record are not sent. Dismissing the
     * dialog lets the user submit again, and the next submit rebuilds the queue from the full
     * grid.
     */
    @Override
    public void onFailure(int arg0, Header[] arg1, byte[] arg2, Throwable arg3)
    {
      Toast.makeText(mContext, "网络异常", Toast.LENGTH_SHORT).show();
      if (mProgressDialog != null && mProgressDialog.isShowing())
      {
        mProgressDialog.dismiss();
      }
    }

    @Override
    public void onSuccess(int arg0, Header[] arg1, byte[] arg2)
    {
      CYHttpUtil util = new CYHttpUtil();
      // The response body is parsed into a LogoPicBean, and only its id is kept.
      LogoPicBean picBean = util.parseUploadImageResponse(new String(arg2));

      // 将图片的路径存储到索引
      mImgsPath.add(picBean.getId());
      // 删除已经上传的图片
      mUploadList.remove(0);

      // 继续上传图片
      if (mUploadList.size() > 0)
      {
        CYLog.i("addVehicle", "上传车辆图片:");
        CYHttpHelper helper = new CYHttpHelper();
        helper.uploadFile(mUploadList.get(0).getUrl(),
            new UploadFileResponse());
      }
      else// 所有图片上传完毕，上传保险记录
      {
        // The collected ids go to setJqxfj for type 4 or setSyxfj for type 5, the same test
        // initData uses for the title.
        if (getIntent().getIntExtra("safetyType", 0) == 4)
        {
          mSafety.setJqxfj(mImgsPath);
        }
        else if (getIntent().getIntExtra("safetyType", 0) == 5)
        {
          mSafety.setSyxfj(mImgsPath);
        }
        CYHttpHelper helper = new CYHttpHelper();
        helper.addSafety(mContext, mSafety,
            getIntent().getStringExtra("carId"), new Response());
      }
    }
  }

  /**
   * 上传保险记录返回的处理对象
   *
   */
  class Response extends AsyncHttpResponseHandler
  {

    @Override
    public void onFailure(int arg0, Header[] arg1, byte[] arg2, Throwable arg3)
    {
      Toast.makeText(mContext, "网络异常", Toast.LENGTH_SHORT).show();

      if (mProgressDialog != null && mProgressDialog.isShowing())
      {
        mProgressDialog.dismiss();
      }
    }

    @Override
    public void onSuccess(int arg0, Header[] arg1, byte[] arg2)
    {
      CYHttpUtil util = new CYHttpUtil();
      // A true result from the response-code parse counts as success and closes this screen.
      boolean result = util.parseResponseCodeResult(new String(arg2));

      // The wait dialog is dismissed whether the server reports success or failure.
      if (mProgressDialog != null && mProgressDialog.isShowing())
      {
        mProgressDialog.dismiss();
      }

      if (result)
      {
        Toast.makeText(mContext, "上传成功", Toast.LENGTH_SHORT).show();
        finish();
      }
      else
      {
        Toast.makeText(mContext, "上传失败", Toast.LENGTH_SHORT).show();
      }
    }
  }

  /**
   * 日期选择监听器
   *
   */
  class MyDateListener implements DatePickerDialog.OnDateSetListener
  {
    EditText editText;
    /**
     * Only the first onDateSet call writes to the field. Later calls on the same listener are
     * ignored.
     */
    boolean isRun = false;// 判断对话框是一次的

    public MyDateListener(EditText editText)
    {
      this.editText = editText;
    }

    @Override
    public void onDateSet(DatePicker dp, int year, int month, int dayOfMonth)
    {
      if (!isRun)
      {
        String monthText, dayText;
        // DatePicker months start at 0. For example, month 2 becomes 3 and is padded to "03", and
        // day 5 becomes "05", giving year-MM-dd.
        int inMonth = month + 1;
        monthText = String.valueOf(inMonth);
        dayText = String.valueOf(dayOfMonth);
        if (inMonth < 10)
        {
          monthText = "0" + monthText;
        }
        if (dayOfMonth < 10)
        {
          dayText = "0" + dayText;
        }
        // 文本框中显示
        editText.setText(year + "-" + monthText + "-" + dayText);
        isRun = true;
      }
    }
  }

  /**
   * GridView监听器
   *
   */
  class GridListener implements AdapterView.OnItemClickListener
  {

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
        long id)
    {
      // Only the placeholder cell, whose URL is null, opens the source picker. Taps on images
      // already added do nothing.
      PicBean pic = (PicBean) parent.getItemAtPosition(position);
      if (pic.getUrl() == null)
      {
        addImage();
      }
    }

  }
}
