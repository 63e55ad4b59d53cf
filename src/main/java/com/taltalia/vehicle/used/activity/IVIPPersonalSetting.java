/*
 * Shows and edits the logged-in person's profile: nickname, gender, signature, address, area,
 * contact rows, avatar and QR code image. init fetches the PersonDto through HttpRequest while
 * onCreate runs, fills the views and binds the contact adapter to mContactsListData. onClick
 * dispatches every tap by view id. Save validates the contact rows with checkVlaue, rebuilds them
 * with getList and posts the whole PersonDto; the other cases open the area picker, gender dialog,
 * QR viewer or image source chooser. Image results pass through onActivityResult into a crop step
 * that writes the shared file mCurrentPhotoFile, which is then decoded, uploaded and registered
 * with savePortrait.
 */
package com.taltalia.vehicle.used.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.taltalia.Adapter.ContactInfoAdapter;
import com.taltalia.R;
import com.taltalia.common.net.CYHttpConstant;
import com.taltalia.qinxin.widget.CustomDialog;
import com.taltalia.shared.CYSharedUtil;
import com.taltalia.util.CYUtil;
import com.taltalia.util.DialogUtil;
import com.taltalia.util.Info;
import com.taltalia.util.PicUp;
import com.taltalia.util.Responsesss;
import com.taltalia.vehicle.used.biz.HttpRequest;
import com.zf.qqcy.dataService.member.remote.dto.MemberDto;
import com.zf.qqcy.dataService.member.remote.dto.PersonDto;
import com.zf.qqcy.dataService.member.remote.dto.PersonLxfsDto;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 个人用户 VIP个人设置
 */
@SuppressLint("InlinedApi")
public class IVIPPersonalSetting extends Activity implements View.OnClickListener {
   /**
    * Tapping it appends a blank contact row (the addcontactway case in onClick).
    */
   private TextView mAddcontactway;

   /**
    * Built in init over mContactsListData with mode 2. checkVlaue and getList read its row
    * EditTexts and Spinners and pair them by index, so both lists must have matching order and
    * size.
    */
   ContactInfoAdapter mContactAdapter;

   ListView mContactList;

   private Button personsettingsubmitbtn;

   private ImageView faceImage;

   /**
    * Request codes that onActivityResult switches on. The area picker uses the literal 1, which
    * must stay distinct from these three.
    */
   private static final int CROP_PHOTO = 101;

   private static final int CAMERA_WITH_DATA = 102;

   private static final int PHOTO_PICKED_WITH_DATA = 3021;

   /**
    * Camera capture and crop output both use this single file name, so each new avatar overwrites
    * the previous image.
    */
   private static final String FileName = "photo.jpg";

   /**
    * Resolved once when the class loads. The camera and gallery branches create the folder with
    * mkdirs when it is missing.
    */
   private static final File PHOTO_DIR = new File(Environment.getExternalStorageDirectory()
         + "/"
         + "CameraCache");
   private EditText person_gxqm;

   private EditText person_txdz;

   /**
    * File being captured or cropped. It is saved in onSaveInstanceState and restored in onCreate
    * under the key cropFile, because Android can recreate this activity while the camera or crop
    * app is in front.
    */
   private File mCurrentPhotoFile;

   private EditText person_nc;

   Context mContext;

   private String areaID, areaName;

   private TextView person_xb;

   /**
    * Holds the gender code that save sends as Xb, while person_xb holds only the label shown to
    * the user.
    */
   private TextView person_xb_id;

   private RelativeLayout person_xb_btn;

   private RelativeLayout headpicturesetting;

   /**
    * Read once when the instance is created. It is used to load the profile and as the member id
    * passed to savePortrait.
    */
   String memberid = CYSharedUtil.getLoginIdInfo().getId();

   private PersonLxfsDto personLxfsDto;

   private RelativeLayout person_qingxin_btn;

   private EditText personArea;

   private ImageView qrImage;

   /**
    * Set only when the login has a member number. The QR button listener is attached in that same
    * branch, so the viewer is opened only after this has been built.
    */
   String qrUrl;

   @Override
   protected void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      // Restores the capture path so that a CAMERA_WITH_DATA or CROP_PHOTO result delivered to a
      // recreated activity still finds the image file.
      if (savedInstanceState != null && savedInstanceState.getString("cropFile") != null) {
         mCurrentPhotoFile = new File(savedInstanceState.getString("cropFile"));
      }
      CYUtil.initThreadSetting();
      setContentView(R.layout.my_vip_personalsettings);
      init();
   }

   private void init() {
      this.mContext = this;
      ((TextView) findViewById(R.id.modules_name_textView1)).setText("个人信息设置");
      findViewById(R.id.title_bar_back_button1).setOnClickListener(this);
      mContactList = (ListView) findViewById(R.id.contact_info_listView_for_personal);
      mAddcontactway = (TextView) findViewById(R.id.addcontactway);
      mAddcontactway.setOnClickListener(this);
      personsettingsubmitbtn = (Button) findViewById(R.id.title_bar_right_button1);
      personsettingsubmitbtn.setVisibility(View.VISIBLE);
      personsettingsubmitbtn.setText("保存");
      personsettingsubmitbtn.setOnClickListener(this);
      headpicturesetting = (RelativeLayout) findViewById(R.id.headpicturesetting);
      headpicturesetting.setOnClickListener(this);
      faceImage = (ImageView) findViewById(R.id.faceImage);
      person_nc = (EditText) findViewById(R.id.person_nc);
      person_xb_btn = (RelativeLayout) findViewById(R.id.person_xb_btn);
      person_xb_btn.setOnClickListener(this);
      person_xb_id = (TextView) findViewById(R.id.person_xb_id);
      person_xb = (TextView) findViewById(R.id.person_xb);
      person_gxqm = (EditText) findViewById(R.id.person_gxqm);
      person_txdz = (EditText) findViewById(R.id.person_txdz);
      personArea = (EditText) findViewById(R.id.person_area);
      personArea.setOnClickListener(this);
      person_qingxin_btn = (RelativeLayout) findViewById(R.id.person_qingxin_btn);
      qrImage = (ImageView) findViewById(R.id.person_qingxin);
      // memberDto starts empty. On save the member loaded with the profile takes its place, with
      // the fields set in the save branch.
      memberDto = new MemberDto();
      // getPersonsetUp returns the profile directly, while the activity is still being created. A
      // null result skips all of the view filling below and leaves the contact list empty.
      personDto = new HttpRequest().getPersonsetUp(memberid);
      mContactAdapter = new ContactInfoAdapter(mContactsListData, 2);
      mContactList.setAdapter(mContactAdapter);
      if (personDto != null) {
         mContactsListData.clear();
         // Fills the list object that was handed to the adapter above, then resizes the ListView
         // to fit the new row count.
         mContactsListData.addAll(personDto.getPersonLxfsList());
         setListViewHeight();
         // The avatar path is looked up by the member's mt value and id. It is relative, so it is
         // prefixed with FILEHTTPURL before loading.
         String urlString =
               new HttpRequest().getPicUrl(personDto.getMember().getMt(), personDto.getMember()
                     .getId());
         if (!TextUtils.isEmpty(urlString)) {
            ImageLoader.getInstance().displayImage(
                  CYHttpConstant.FILEHTTPURL + urlString,
                  faceImage);
         }
         person_nc.setText(personDto.getNc());
         person_xb_id.setText(personDto.getXb());
         // Code "0" shows 男 and code "1" shows 女. Any other non-empty code is shown as it is, and
         // an empty code leaves the label untouched. The raw code always goes into person_xb_id.
         if (!TextUtils.isEmpty(personDto.getXb())) {
            if (personDto.getXb().equals("0")) {
               person_xb.setText("男");
            } else if (personDto.getXb().equals("1")) {
               person_xb.setText("女");
            } else {
               person_xb.setText(personDto.getXb());
            }
         }
         if (!TextUtils.isEmpty(personDto.getGxqm())) {
            person_gxqm.setText(personDto.getGxqm());
         }
         if (!TextUtils.isEmpty(personDto.getMember().getXxdz())) {
            person_txdz.setText(personDto.getMember().getXxdz());
         }
         // areaID and areaName stay null until an area is picked (request 1). Until then save
         // keeps the stored area.
         personArea.setText(personDto.getMember().getQyfullname());
      }

      // For example, member number 123 gives FILEHTTPURL + "qrcode/person/123/150_150.png". An
      // empty member number leaves the QR image blank and the button without a listener.
      String memberNo = CYSharedUtil.getLoginIdInfo().getMemberNo();
      if (!TextUtils.isEmpty(memberNo)) {
         qrUrl = CYHttpConstant.FILEHTTPURL + "qrcode/person/" + memberNo + "/150_150.png";
         ImageLoader.getInstance().displayImage(qrUrl, qrImage);
         person_qingxin_btn.setOnClickListener(this);
      }
   }

   /**
    * Gives the ListView a fixed height of 42 dp per row, converted to pixels by
    * CYUtil.convertDIP2PX. For example, 3 contacts give 126 dp. It must be called after every
    * change in the size of mContactsListData.
    */
   private void setListViewHeight() {
      int height = mContactsListData.size() * 42;
      LinearLayout.LayoutParams lp =
            new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, CYUtil.convertDIP2PX(height));
      mContactList.setLayoutParams(lp);
   }

   private MemberDto memberDto;

   /**
    * Rebuilt from the on-screen rows on each save.
    */
   List<PersonLxfsDto> lxfsList;

   private PersonDto personDto;

   /**
    * Backing rows for the contact ListView. Before a row is added, the list is refilled from the
    * edit widgets so that values typed into existing rows carry over when the adapter redraws.
    */
   List<PersonLxfsDto> mContactsListData = new ArrayList<PersonLxfsDto>();

   @Override
   public void onClick(View v) {
      switch (v.getId()) {
         case R.id.title_bar_right_button1:// 保存
            try {
               // Validation runs first. A failing row shows its own toast and nothing is sent.
               if (checkVlaue()) {
                  lxfsList = new ArrayList<PersonLxfsDto>();
                  // Reuses the member that came with the profile, so member fields not edited here
                  // are sent back as they were loaded. The blank memberDto from init is used only
                  // when the profile had no member.
                  if (personDto.getMember() != null) {
                     memberDto = personDto.getMember();
                  }
                  memberDto.setZt(15);
                  memberDto.setXxdz(person_txdz.getText().toString());
                  if (areaID != null) {
                     memberDto.setQy(areaID);
                     memberDto.setQyfullname(areaName);
                  }
                  personDto.setMember(memberDto);
                  personDto.setNc(person_nc.getText().toString());
                  personDto.setGxqm(person_gxqm.getText().toString());
                  personDto.setXb(person_xb_id.getText().toString());
                  // init always sets mContactAdapter, so this branch replaces the stored contact
                  // list with the rows currently on screen.
                  if (mContactAdapter != null) {
                     lxfsList.addAll(getList());
                     personDto.setPersonLxfsList(lxfsList);
                  }
                  // The request blocks until it returns. The string "0" means success and anything
                  // else shows the failure toast. Any exception in this branch, including one from
                  // a null result, is caught and only printed.
                  String result = new HttpRequest().SetPersonsetUp(personDto);
                  if (result.equals("0")) {
                     DialogUtil.showSingleMessageDg(this, getString(R.string.prompt), "修改账户成功",
                           new CustomDialog.OnClickListener() {
                        @Override
                              public void onClick(CustomDialog dialog, int id, Object object) {
                                 dialog.dismiss();
                              }
                           });
                  } else {
                     Toast.makeText(this, "改成信息失败", Toast.LENGTH_SHORT).show();
                  }
               }
            } catch (Exception e) {
               e.printStackTrace();
            }
            break;
         case R.id.addcontactway:
            // Captures what the user typed into the existing rows before adding a new one, since
            // notifyChange redraws the rows from mContactsListData.
            if (mContactAdapter != null) {
               mContactsListData.clear();
               mContactsListData.addAll(getList());
            }
            // The new row gets a fixed type id and an empty code. Every one of the five spinner
            // positions that checkVlaue checks rejects an empty code, so the row blocks saving
            // until it is filled in.
            final PersonLxfsDto contactDto = new PersonLxfsDto();
            contactDto.setLx("c1b80a87b41545ee87300f9a7123cd02");
            contactDto.setCode("");
            mContactsListData.add(contactDto);
            setListViewHeight();
            mContactAdapter.notifyChange();
            break;
         case R.id.headpicturesetting:
            String[] items = {
               "相册", "照相机"
            };
            // Item 0 opens the gallery and item 1 opens the camera. Both results come back through
            // onActivityResult and then go on to startPhotoZoom.
            DialogUtil.showSingleSelectDg(this, "", items, new CustomDialog.OnClickListener() {
               @Override
               public void onClick(CustomDialog dialog, int id, Object object) {
                  switch (id) {
                     case 0: {// 相册
                        Intent intent = new Intent();
                        intent.addCategory(Intent.CATEGORY_OPENABLE);
                        intent.setType("image/*");
                        // ACTION_OPEN_DOCUMENT is used from KitKat on and ACTION_GET_CONTENT
                        // before it. Either way, CYUtil.getPath later turns the returned Uri into
                        // a file path.
                        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
                           intent.setAction(Intent.ACTION_GET_CONTENT);
                        } else {
                           intent.setAction(Intent.ACTION_OPEN_DOCUMENT);
                        }
                        startActivityForResult(intent,
                              PHOTO_PICKED_WITH_DATA);
                        dialog.dismiss();
                        break;
                     }
                     case 1: {// 照相机
                        // The camera writes straight into mCurrentPhotoFile through EXTRA_OUTPUT,
                        // so the CAMERA_WITH_DATA case reads that file and ignores the intent
                        // data.
                        if (Environment.getExternalStorageState().equals(
                              Environment.MEDIA_MOUNTED)) {
                           if (!PHOTO_DIR.exists()) {
                              PHOTO_DIR.mkdirs();
                           }
                           mCurrentPhotoFile = new File(PHOTO_DIR, FileName);
                           Intent mIntentc =
                                 new Intent(MediaStore.ACTION_IMAGE_CAPTURE, null);
                           mIntentc.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(mCurrentPhotoFile));
                           startActivityForResult(mIntentc,
                                 CAMERA_WITH_DATA);
                        } else {
                           Toast.makeText(mContext, "没有SD卡", Toast.LENGTH_LONG).show();
                        }
                        dialog.dismiss();
                     }
                        break;
                     default:
                        break;
                  }
               }
            });
            break;
         case R.id.person_xb_btn:// 性别
            // Type 3 picks the gender title. The dialog writes the chosen label and its code into
            // the two views passed in.
            selectxingbie(3, person_xb, person_xb_id);
            break;
         case R.id.person_qingxin_btn:
            Intent intent = new Intent(this, TwodimensionActivity.class);
            intent.putExtra("url", qrUrl);
            startActivity(intent);
            break;
         case R.id.person_area:
            // The result comes back as request code 1, carrying the area id and full path in its
            // extras.
            startActivityForResult(new Intent().setClass(this, SelectProvinceActivity.class), 1);
            break;
         case R.id.title_bar_back_button1:
            finish();
            break;
         default:
            break;
      }
   }

   /**
    * Checks each contact row by its spinner position and stops at the first bad row with a toast.
    * Position 0 needs 6 to 11 digits, position 1 needs 5 to 11 digits, position 2 takes any 5 to
    * 24 characters, position 3 needs exactly 11 digits and position 4 needs an email. Any other
    * position passes, and no rows means true.
    */
   private boolean checkVlaue() {
      if (mContactAdapter != null) {
         List<EditText> editList = mContactAdapter.getEditTexts();
         List<Spinner> spinnerList = mContactAdapter.getSpinners();
         for (int i = 0; i < editList.size(); i++) {
            EditText editText = editList.get(i);
            Spinner spinner = spinnerList.get(i);
            switch (spinner.getSelectedItemPosition()) {
               case 0:
                  if (!isNumeric(editText.getText().toString().trim())
                        || !(editText.getText().toString().length() >= 6 && editText.getText().toString().length() <= 11)) {
                     Toast.makeText(mContext, "请填写正确的电话号码", Toast.LENGTH_SHORT).show();
                     return false;
                  }
                  break;
               case 1:
                  if (!isNumeric(editText.getText().toString().trim())
                        || !(editText.getText().toString().length() >= 5 && editText.getText().toString().length() <= 11)) {
                     Toast.makeText(mContext, "请填写正确的QQ号码", Toast.LENGTH_SHORT).show();
                     return false;
                  }
                  break;
               case 2:
                  if (!(editText.getText().toString().length() >= 5 && editText.getText()
                        .toString()
                        .length() <= 24)) {
                     Toast.makeText(mContext, "请填写正确的微信号码", Toast.LENGTH_SHORT).show();
                     return false;
                  }
                  break;
               case 3:
                  if (!isNumeric(editText.getText().toString().trim()) || !(editText.getText()
                        .toString()
                        .length() == 11)) {
                     Toast.makeText(mContext, "请填写正确的手机号码", Toast.LENGTH_SHORT).show();
                     return false;
                  }
                  break;
               case 4:
                  if (!isEmail(editText.getText().toString().trim())) {
                     Toast.makeText(mContext, "请填写正确的邮箱地址", Toast.LENGTH_SHORT).show();
                     return false;
                  }
                  break;
            }
         }
      }

      return true;
   }

   public boolean isEmail(String strEmail) {
      String strPattern =
            "^([a-zA-Z0-9_\\-\\.]+)@((\\[[0-9]{1,3}\\.[0-9]{1,3}\\.[0-9]{1,3}\\.)|(([a-zA-Z0-9\\-]+\\.)+))([a-zA-Z]{2,4}|[0-9]{1,3})(\\]?)$";
      Pattern p = Pattern.compile(strPattern);
      Matcher m = p.matcher(strEmail);
      return m.matches();
   }

   /**
    * Because the pattern is [0-9]* and must match the whole string, the empty string counts as
    * numeric. Empty input is rejected only by the length checks in checkVlaue.
    */
   public boolean isNumeric(String str) {
      Pattern pattern = Pattern.compile("[0-9]*");
      Matcher isNum = pattern.matcher(str);
      return isNum.matches();
   }

   /**
    * Turns the rows on screen into new DTOs. The spinner's label text picks the type id from
    * company_person_lifs_id at index 0 to 4, and the code is the EditText text without trimming. A
    * label outside those five leaves the type unset.
    */
   private ArrayList<PersonLxfsDto> getList() {
      ArrayList<PersonLxfsDto> list = new ArrayList<>();
      List<EditText> editList = mContactAdapter.getEditTexts();
      List<Spinner> spinnerList = mContactAdapter.getSpinners();
      String[] itemsStrings = getResources().getStringArray(R.array.company_person_lifs_id);
      for (int i = 0; i < editList.size(); i++) {
         personLxfsDto = new PersonLxfsDto();
         if (spinnerList.get(i).getSelectedItem().equals("固定电话")) {
            personLxfsDto.setLx(itemsStrings[0]);
         } else if (spinnerList.get(i).getSelectedItem().equals("QQ")) {
            personLxfsDto.setLx(itemsStrings[1]);
         } else if (spinnerList.get(i).getSelectedItem().equals("微信")) {
            personLxfsDto.setLx(itemsStrings[2]);
         } else if (spinnerList.get(i).getSelectedItem().equals("手机")) {
            personLxfsDto.setLx(itemsStrings[3]);
         } else if (spinnerList.get(i).getSelectedItem().equals("邮箱")) {
            personLxfsDto.setLx(itemsStrings[4]);
         }
         personLxfsDto.setCode(editList.get(i).getText().toString());
         list.add(personLxfsDto);
      }
      return list;
   }

   /**
    * Labels and codes are paired by index, so company_person_xingbie must list its labels in the
    * order of codes "0" and "1"; choosing index 1 sets the second label and code "1". Any type
    * other than 3 leaves the title empty, and Cancel only closes the dialog.
    */
   private void selectxingbie(int type, final TextView txt_name, final TextView txt_id) {
      final String[] arrayCLJB =
            getResources().getStringArray(R.array.company_person_xingbie);
      final String[] array_levelId = {
         "0", "1"
      };
      String title = "";
      if (type == 3) {
         title = "请选择性别";
      }
      Dialog CLJBDialog = new AlertDialog.Builder(this)
            .setTitle(title).setItems(arrayCLJB, new DialogInterface.OnClickListener() {
               public void onClick(DialogInterface dialog, int which) {
                  txt_name.setText(arrayCLJB[which]);
                  txt_id.setText(array_levelId[which]);
               }
            }).setNegativeButton("取消", new DialogInterface.OnClickListener()
               {

               public void onClick(DialogInterface dialog, int which) {

               }
            })
            .create();
      CLJBDialog.show();
   }

   @Override
   protected void onActivityResult(int requestCode, int resultCode, Intent data) {
      super.onActivityResult(requestCode, resultCode, data);
      // data may be null on cancel, so return before reading it.
      if (resultCode == RESULT_CANCELED) {
         return;
      }
      switch (requestCode) {
         case 1:
            // The area is only stored and shown here. It reaches memberDto when the user saves.
            areaID = data.getStringExtra(getString(R.string.intent_key_id));
            areaName = data.getStringExtra(getString(R.string.intent_key_path));
            personArea.setText(areaName);
            break;
         case PHOTO_PICKED_WITH_DATA:// 从相册获取
            // The gallery Uri is turned into a file path, and that file is then cropped into the
            // cache file.
            Uri uri = data.getData();
            String selectedImagePath = CYUtil.getPath(mContext, uri);
            // The picked image is only the crop input. mCurrentPhotoFile points to the fixed cache
            // file, which startPhotoZoom uses as the crop output.
            File pickedFile = new File(selectedImagePath);
            if (!PHOTO_DIR.exists()) {
               PHOTO_DIR.mkdirs();
            }
            mCurrentPhotoFile = new File(PHOTO_DIR, FileName);
            startPhotoZoom(Uri.fromFile(pickedFile));
            break;
         case CAMERA_WITH_DATA:// 相机获取
            // After a recreation, the path is normally restored from the saved state. The fallback
            // rebuilds the same fixed path, which is where the camera wrote its image.
            if (mCurrentPhotoFile == null || !mCurrentPhotoFile.exists()) {
               mCurrentPhotoFile = new File(PHOTO_DIR, FileName);
            }
            startPhotoZoom(Uri.fromFile(mCurrentPhotoFile));
            break;
         case CROP_PHOTO:// 结果
            // Decodes the crop output. A null bitmap (no file, or a file that cannot be decoded)
            // shows 选择失败, and nothing is uploaded.
            Bitmap photo = BitmapFactory.decodeFile(mCurrentPhotoFile.getAbsolutePath());
            if (photo != null) {
               faceImage.setImageBitmap(photo);
               // The upload reply is parsed as JSON whose files field holds an array. Each entry's
               // id is registered as the member's portrait through savePortrait, and the return
               // value of savePortrait is not checked.
               String picString = PicUp.upload(Info.files, mCurrentPhotoFile.getAbsolutePath());
               if (!TextUtils.isEmpty(picString)) {
                  try {
                     JSONObject object1 = new JSONObject(picString);
                     String files = object1.optString("files");
                     JSONArray array = new JSONArray(files);
                     for (int i = 0; i < array.length(); i++) {
                        JSONObject json = array.getJSONObject(i);
                        String id = json.optString("id");
                        savePortrait(id, memberid);
                     }
                  } catch (JSONException e) {
                     e.printStackTrace();
                  }
               }
            } else {
               Toast.makeText(mContext, "选择失败", Toast.LENGTH_SHORT).show();
            }
            break;
         default:
            break;
      }
   }

   /**
    * Posts {"id": member id, "fileId": [file id]} to Info.savePhoto. A reply code of "0" returns
    * "0"; any other code, an empty reply or any exception returns "1".
    */
   public String savePortrait(String portrait, String id) {
      try {
         JSONObject object = new JSONObject();
         object.put("id", id);
         JSONArray portraitArray = new JSONArray();
         portraitArray.put(portrait);
         object.put("fileId", portraitArray);
         Responsesss mResponsesss = new Responsesss();
         String photo = mResponsesss.SaveC(Info.savePhoto, object.toString());
         if (!TextUtils.isEmpty(photo)) {
            JSONObject obj = new JSONObject(photo);
            if (obj.optString("code").equals("0")) {
               return "0";
            } else {
               return "1";
            }
         }
      } catch (Exception e) {
         e.printStackTrace();
      }
      return "1";
   }

   /**
    * Asks a crop activity for a square 200x200 JPEG written to mCurrentPhotoFile, so that field
    * must be set before this is called. The result comes back as CROP_PHOTO.
    */
   public void startPhotoZoom(Uri uri) {
      final Intent intent = new Intent("com.android.camera.action.CROP");
      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
         String url = CYUtil.getPath(mContext, uri);
         intent.setDataAndType(Uri.fromFile(new File(url)), "image/*");
      } else {
         intent.setDataAndType(uri, "image/*");
      }
      intent.setDataAndType(uri, "image/*");
      // crop为true 是设置在开启的intent中设置显示的view可以剪裁
      intent.putExtra("crop", "true");
      // aspectX aspectY是宽高的比例
      intent.putExtra("aspectX", 2);
      intent.putExtra("aspectY", 2);
      // outputX outputY 是裁剪图片宽高
      intent.putExtra("outputX", 200);
      intent.putExtra("outputY", 200);
      // The crop output overwrites the shared cache file, even when the input was the camera photo
      // already stored in that same file.
      intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(mCurrentPhotoFile));
      intent.putExtra("outputFormat", "JPEG");
      startActivityForResult(intent, CROP_PHOTO);
   }

   /**
    * Saves the path that onCreate reads back under the key cropFile.
    */
   @Override
   protected void onSaveInstanceState(Bundle outState) {
      super.onSaveInstanceState(outState);
      if (mCurrentPhotoFile != null) {
         outState.putString("cropFile", mCurrentPhotoFile.getAbsolutePath());
      }
   }

}
