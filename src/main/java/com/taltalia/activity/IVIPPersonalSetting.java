/*
 * Shows and edits the logged-in member's personal profile. init loads the profile once through
 * PersonalBasicSetup and fills the nickname, gender, signature, address and contact-list views,
 * then shows the avatar and a QR image through ImageLoader. The save button copies the edited
 * views back into the shared personDto, rebuilds its contact list from the adapter's EditText and
 * Spinner rows, and sends it. The avatar flow runs through activity results in a fixed order. The
 * gallery or camera result leads to a crop request that writes into mCurrentPhotoFile, and the
 * crop result decodes that file, uploads it and links each returned file id to the member through
 * savePortrait.
 */
package com.taltalia.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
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
import com.taltalia.biz.FindCapPic;
import com.taltalia.biz.PersonalBasicSetup;
import com.taltalia.qinxin.util.DialogUtil;
import com.taltalia.qinxin.widget.CustomDialog;
import com.taltalia.shared.CYSharedUtil;
import com.taltalia.util.CYLog;
import com.taltalia.util.CYUtil;
import com.taltalia.util.PicUp;
import com.taltalia.util.Responsesss;
import com.zf.qqcy.qqcym.remote.dto.member.MemberDto;
import com.zf.qqcy.qqcym.remote.dto.member.PersonDto;
import com.zf.qqcy.qqcym.remote.dto.member.PersonLxfsDto;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/***********************************************************************
 * Module:  IVIPPersonalSetting.java
 ***********************************************************************/

public class IVIPPersonalSetting extends Activity implements View.OnClickListener
{
		private ImageView faceImage;
		private TextView mAddcontactway;
		ListView mContactList;
		private PersonLxfsDto personLxfsDto;
		List<PersonLxfsDto> lxfsList;
		private PersonDto personDto ;
		private MemberDto memberDto ;
		private ImageView qrImage;
		String qrUrl;
    private EditText person_nc;
	  private TextView  person_xb;
	  private TextView  person_xb_id;

    
    
    private EditText person_gxqm;
    private EditText person_txdz;
    private RelativeLayout person_xb_btn;
    private RelativeLayout person_qingxin_btn;
    
    private RelativeLayout headpicturesetting;  //设置头像按钮

    private Button personsettingsubmitbtn; //修改提交按钮
    /**
     * Read once from the stored login info when the activity is constructed, and used both to load
     * the profile and as the member id in savePortrait.
     */
    String memberid = CYSharedUtil.getLoginIdInfo().getId();
    /**
     * The crop output file. It must be set before every crop request, because startPhotoZoom
     * writes to it and the CROP_PHOTO result reads it back.
     */
    private File mCurrentPhotoFile;
    ContactInfoAdapter mContactAdapter;
    /**
     * This list is passed to the adapter, and the add-contact branch appends to it before calling
     * notifyChange.
     */
    List<PersonLxfsDto> mContactsListData;
    Context mContext;
    
    /**
     * These request codes keep the camera, gallery and crop results apart in onActivityResult.
     */
    private static final int CROP_PHOTO = 101;
    private static final int CAMERA_WITH_DATA = 102;
    private static final int PHOTO_PICKED_WITH_DATA = 3021;  //取相册
    /**
     * The cache folder on external storage, created on demand before a photo file inside it is
     * used.
     */
    private static final File PHOTO_DIR = new File(
            Environment.getExternalStorageDirectory() + "/CameraCache");
    /**
     * The file name is fixed, so each capture or crop overwrites the one before it.
     */
    private static final String FileName = "photo.jpg";
    
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        CYUtil.initThreadSetting();
        setContentView(R.layout.my_vip_personalsettings);
        init();
    }
    
    /**
     * Wires the views and click handlers, then loads the profile synchronously. When
     * getPersonsetUp returns null the form stays empty and mContactAdapter stays null, so adding a
     * contact later does nothing.
     */
    private void init()
    {
  		mContext = this;
        ((TextView) findViewById(R.id.modules_name_textView1)).setText("个人信息设置");
        findViewById(R.id.title_bar_back_button1).setOnClickListener(this);
        mContactList = (ListView) findViewById(R.id.contact_info_listView_for_personal);
        mAddcontactway = (TextView) findViewById(R.id.addcontactway);
        mAddcontactway.setOnClickListener(this);
        
        personsettingsubmitbtn = (Button) findViewById(R.id.title_bar_right_button1);
        personsettingsubmitbtn.setVisibility(View.VISIBLE);
        personsettingsubmitbtn.setText("保存");
        personsettingsubmitbtn.setOnClickListener(this);
        
        headpicturesetting = (RelativeLayout)findViewById(R.id.headpicturesetting);  //设置头像按钮
        headpicturesetting.setOnClickListener(this);
        faceImage = (ImageView) findViewById(R.id.faceImage);
      
        person_nc =(EditText) findViewById(R.id.person_nc);
        person_xb_btn = (RelativeLayout) findViewById(R.id.person_xb_btn);
        person_xb_btn.setOnClickListener(this);
        person_xb_id= (TextView) findViewById(R.id.person_xb_id);
        person_xb =(TextView) findViewById(R.id.person_xb);
 
        person_gxqm =(EditText) findViewById(R.id.person_gxqm);
        person_txdz =(EditText) findViewById(R.id.person_txdz);
        
        person_qingxin_btn = (RelativeLayout) findViewById(R.id.person_qingxin_btn);
        qrImage = (ImageView) findViewById(R.id.person_qingxin);
        
        // memberDto starts empty. On save the member loaded with the profile takes its place, with
        // zt and xxdz set in onClick.
        PersonalBasicSetup pb = new PersonalBasicSetup();
        memberDto = new MemberDto();
        personDto = pb.getPersonsetUp(memberid);
        if (personDto!=null)
        {
          
            mContactsListData = personDto.getPersonLxfsList();
            mContactAdapter = new ContactInfoAdapter(mContactsListData , 2);
            // The height is set before the adapter so every row is visible; for example, 3
            // contacts give 3 × 42 = 126 dp.
            setListViewHeight(mContactsListData);
            mContactList.setAdapter( mContactAdapter);
            // The picture path is looked up from the member's mt and id. An empty result leaves
            // faceImage as it is.
            String picurl =  new FindCapPic().getPicUrl(personDto.getMember().getMt(), personDto.getMember().getId());  //照片地址
            if (!TextUtils.isEmpty(picurl))
            {
            	ImageLoader.getInstance().displayImage("http://203.0.113.10:8899/" + picurl, faceImage);
			}
            
            person_nc.setText(personDto.getNc());
            // The raw gender code is kept in a separate view, and the save handler reads it back
            // from there; person_xb only shows the label.
            person_xb_id.setText(personDto.getXb());
            
            if (!TextUtils.isEmpty(personDto.getXb()))
            {
				// The codes "0" and "1" map to the two labels. Any other non-empty value is shown
				// as it is, and an empty one leaves the label untouched.
				if (personDto.getXb().equals("0")) {
					person_xb.setText("男");
				} else if (personDto.getXb().equals("1")) {
					person_xb.setText("女");
				}else {
					person_xb.setText(personDto.getXb());
				}
			}
            if (!TextUtils.isEmpty(personDto.getGxqm())) {
				person_gxqm.setText(personDto.getGxqm());
			}
            
            // The address belongs to the member object rather than the person, and the save
            // handler writes it back there.
            if (!TextUtils.isEmpty(personDto.getMember().getXxdz())) {
            	person_txdz.setText(personDto.getMember().getXxdz());
			}
            
        }
        
   
        // The QR image and its click handler depend only on the stored member number, not on the
        // loaded profile. Without a member number, tapping the QR row does nothing.
        String memberNo = CYSharedUtil.getLoginIdInfo().getMemberNo();
        if (!TextUtils.isEmpty(memberNo))
		{
         qrUrl = "http://203.0.113.10:8899/qrcode/"+memberNo+"/150_150.png";
         ImageLoader.getInstance().displayImage(qrUrl, qrImage);
         person_qingxin_btn.setOnClickListener(this);
		}
        
    }
    
    /**
     * Gives the list a fixed height of 42 dp per row so all rows show at once, with -1 as
     * MATCH_PARENT width. An empty list gets height 0.
     */
    private void setListViewHeight(List datalist)
    {
       
            int h = datalist.size() * 42;  //每个42dp
            LinearLayout.LayoutParams para = new LinearLayout.LayoutParams(-1, CYUtil.convertDIP2PX(h));
            mContactList.setLayoutParams(para);
        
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
            	// Any exception in the save path, including one from the network call, is only
            	// printed. The user then sees neither the success dialog nor the failure toast.
            	try
				{
            		
				
            	// A fresh list is built on each save, so the rows on screen fully replace whatever
            	// contact list personDto held.
            	lxfsList = new ArrayList<PersonLxfsDto>();
            	// If the loaded profile had no member, the empty MemberDto created in init is sent
            	// instead.
            	if (personDto.getMember() != null)
            	{
            	    memberDto = personDto.getMember();
            	}
            	// A fixed status value that is written on every save.
            	memberDto.setZt(15);
                memberDto.setXxdz(person_txdz.getText().toString());   //地址
            	personDto.setMember(memberDto);
                personDto.setNc(person_nc.getText().toString());      //昵称
                personDto.setGxqm(person_gxqm.getText().toString()); //个性签名
          
        
                // person_xb_id is filled from the loaded profile and updated by selectxingbie.
                // Saving without picking a gender sends whatever text that view already holds.
                personDto.setXb(person_xb_id.getText().toString());  //性别
                if (mContactAdapter !=null)
                {
    				// Rows are paired by index: the i-th EditText gives the code and the i-th
    				// Spinner gives the type. The loop runs over editList, so it relies on the
    				// spinner list being at least as long.
    				List <EditText> editList =  mContactAdapter.getEditTexts();
    				List <Spinner> spinnerList = mContactAdapter.getSpinners();
    			

                    // The five spinner labels map by position to the ids in
                    // company_person_lifs_id. A label outside these five leaves lx unset for that
                    // row.
                    String [] itemsStrings = getResources().getStringArray(R.array.company_person_lifs_id);
    				for (int i = 0; i < editList.size(); i++)
    				{
    					personLxfsDto = new PersonLxfsDto();
    					if (spinnerList.get(i).getSelectedItem().equals("固定电话"))
    					{
    						personLxfsDto.setLx(itemsStrings[0]);
    					}else if (spinnerList.get(i).getSelectedItem().equals("QQ")) 
    					{
    						personLxfsDto.setLx(itemsStrings[1]);
    					}else if (spinnerList.get(i).getSelectedItem().equals("微信")) 
    					{
    						personLxfsDto.setLx(itemsStrings[2]);
    					}else if (spinnerList.get(i).getSelectedItem().equals("手机")) 
    					{
    						personLxfsDto.setLx(itemsStrings[3]);
    					}else if (spinnerList.get(i).getSelectedItem().equals("邮箱")) 
    					{
    						personLxfsDto.setLx(itemsStrings[4]);
    					}
    					
    					// A blank code is still added, so an empty row is saved as a contact with
    					// no value.
    					personLxfsDto.setCode(editList.get(i).getText().toString());
    					lxfsList.add(personLxfsDto);
    				}
    				
                    personDto.setPersonLxfsList(lxfsList);
                }
            
         
    			// A result of "0" counts as success; any other string shows the failure toast.
    			String isSaved = new  PersonalBasicSetup().SetPersonsetUp(personDto);

    		
    			if (isSaved.equals("0")) {
    			
                    DialogUtil.showSingleMessageDg(IVIPPersonalSetting.this, getString(R.string.prompt), "修改账户成功",
                            new CustomDialog.OnClickListener()
                            {

                                @Override
                                public void onClick(CustomDialog dialog, int id, Object object)
                                {
                                	dialog.dismiss();					
                                }
                            });

				}else {
					Toast.makeText(IVIPPersonalSetting.this, "改成信息失败", Toast.LENGTH_SHORT).show();
				}
				
				} catch (Exception e)
				{
					e.printStackTrace();
				}
            	break;

              case R.id.addcontactway:  //添加联系方式
                   PersonLxfsDto contactDto = new PersonLxfsDto();
                   // New rows start with a fixed type id and an empty code. On save, the type is
                   // taken from the row's spinner, not from this lx.
                   contactDto.setLx("c1b80a87b41545ee87300f9a7123cd02");
                   contactDto.setCode("");                     
                   // Nothing is added when no profile was loaded, because there is then no list or
                   // adapter to extend.
                   if (mContactsListData == null || mContactAdapter == null)
                   {
                       break;
                   }
                   mContactsListData.add(contactDto);
                   // The list is resized before the adapter is notified so the new row has room;
                   // for example, 2 rows grow from 84 dp to 126 dp.
                   setListViewHeight(mContactsListData);
                   mContactAdapter.notifyChange();

			break;
              
              case R.id.headpicturesetting:   //改变头像
            			// Dialog index 0 opens the gallery and index 1 the camera, matching the
            			// order of this array.
            			final String[]  phstr = {"相册","照相机"};
                    	DialogUtil.showSingleSelectDg(IVIPPersonalSetting.this, "",phstr, new CustomDialog.OnClickListener()
                    	{
                    		
                    		@Override
                    		public void onClick(CustomDialog dialog, int id, Object object)
                    		{
                    			switch (id)
                    			{
                    				case 0:  //相册
                    					Intent intent = new Intent();
                    					intent.addCategory(Intent.CATEGORY_OPENABLE);
                    					intent.setType("image/*");
                    					// Below API 19 the GET_CONTENT picker is used; from API 19
                    					// on, the document picker is used.
                    					if (Build.VERSION.SDK_INT < 19)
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
                    				case 1:  //照相机
                    					// The camera writes into the cache folder, so it needs
                    					// mounted external storage; otherwise only a toast is
                    					// shown.
                    					if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED))
                    					{
                    						if (!PHOTO_DIR.exists())
                    						{
                    							PHOTO_DIR.mkdirs();
                    						}
                    						// This target file is remembered so the
                    						// CAMERA_WITH_DATA result can hand the same file to
                    						// the cropper.
                    						mCurrentPhotoFile = new File(PHOTO_DIR, FileName);
                    						Intent intentC = new Intent("android.media.action.IMAGE_CAPTURE", null);
                    						intentC.putExtra("output", Uri.fromFile(mCurrentPhotoFile));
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
        		  
        		  break;
             
              case R.id.person_xb_btn: 
            	// Type 3 selects the gender title, and the dialog updates both the label and the
            	// code view.
            	selectxingbie(3,person_xb,person_xb_id);
            break;
              case R.id.person_qingxin_btn: 
       	   // Passes the same QR url to the viewer activity. This handler is only registered when a
       	   // member number existed.
       	   Intent intent = new Intent (this,TwodimensionActivity.class);  //点击后出现二维码
       	   intent.putExtra("url", qrUrl);
       	   startActivity(intent);
       	   
            break;
            default:
                break;
        }
    }
    
    /**
     * Shows a list dialog of the company_person_xingbie labels. Choosing item which sets the label
     * arrayCLJB[which] and the code array_levelId[which], either "0" or "1", so the label array
     * must follow that order and hold at most two items. Cancel changes nothing.
     */
    private void selectxingbie(final int type,final TextView txt_name,final TextView txt_id)
    {
     final   String[] arrayCLJB = getResources()
                .getStringArray(R.array.company_person_xingbie);
        final String[] array_levelId = {"0", "1"};
        String title = "";
        if (type == 3)
        {
            title = "请选择性别";
        }
        AlertDialog CLJBDialog = new AlertDialog.Builder(IVIPPersonalSetting.this).setTitle(title)
                .setItems(arrayCLJB, new DialogInterface.OnClickListener()
                {
                    
                    @Override
                    public void onClick(DialogInterface dialog, int which)
                    {
                        
                            txt_name.setText(arrayCLJB[which]);
                            txt_id.setText(array_levelId[which]);
                     
                    }
                })
                .setNegativeButton("取消", new DialogInterface.OnClickListener()
                {
                    
                    @Override
                    public void onClick(DialogInterface dialog, int which)
                    {
                    }
                })
                .create();
        CLJBDialog.show();
    }
    

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled picker, camera or cropper ends the flow without changing anything.
        if (resultCode == Activity.RESULT_CANCELED)
        {
            return;
        }
        else
        {
            switch (requestCode)
            {
                case CAMERA_WITH_DATA:
                    // When the field is null or the file is missing, the path is rebuilt from the
                    // same fixed folder and name that the capture used.
                    if (mCurrentPhotoFile == null
                            || !mCurrentPhotoFile.exists())
                    {
                        mCurrentPhotoFile = new File(PHOTO_DIR, FileName);
                    }
                    startPhotoZoom(Uri.fromFile(mCurrentPhotoFile));
                    break;
                case PHOTO_PICKED_WITH_DATA:
                	
                	Uri uri = data.getData();
                	// CYUtil.getPath turns the content uri into a file path that becomes the crop
                	// input.
                	String selectedImagePath = CYUtil.getPath(mContext, uri);
              	    // The picked image is only the crop input. mCurrentPhotoFile points to the
              	    // fixed cache file, which startPhotoZoom uses as the crop output.
              	    File pickedFile = new File(selectedImagePath);
              	    if (!PHOTO_DIR.exists())
              	    {
              	        PHOTO_DIR.mkdirs();
              	    }
              	    mCurrentPhotoFile = new File(PHOTO_DIR, FileName);
              	  	CYLog.i("PHOTO", "uri:"+uri.toString());
              	    CYLog.i("PHOTO", "路径:"+selectedImagePath);
              		startPhotoZoom(Uri.fromFile(pickedFile));
                    break;
                // Reads back the cropped file, shows it and uploads it. A file that cannot be
                // decoded only shows the failure toast.
                case CROP_PHOTO:
                	
             	   Bitmap bmp = BitmapFactory.decodeFile(mCurrentPhotoFile.getAbsolutePath());
             	   if (bmp!=null)
					{
             		   faceImage.setImageBitmap(bmp);
                       String picString = PicUp.upload("http://www.appserver.example/qqcym/file/upload", mCurrentPhotoFile.getAbsolutePath());
                   	CYLog.i("upload", "picString:"+picString);
                   	if (!TextUtils.isEmpty(picString))
					{
                   		JSONObject jsonObject;
						try
						{
							jsonObject = new JSONObject(picString);
							// The upload reply is parsed as an object whose files value is a JSON
							// array text of objects, each carrying an id.
							String files = jsonObject.optString("files");
							JSONArray jsonArray = new JSONArray(files);
	                        for(int i=0;i<jsonArray.length();i++)
	                        {
	                            JSONObject jsonObject2 = jsonArray.getJSONObject(i);
	                            String id = jsonObject2.optString("id");
	                            // Each returned id is linked separately, and the code that
	                            // savePortrait returns is not checked here.
	                            savePortrait(id, memberid);
	                        }

						} catch (JSONException e)
						{
							e.printStackTrace();
						}
					
					}
					}else{
						
					Toast.makeText(mContext, "选择失败", Toast.LENGTH_SHORT).show();
					
				}
                      break;
                default:
                    break;
            }
        }
    }
    
    /**
     * Posts {"id": member id, "fileId": [file id]} to the photo service. It returns "0" only when
     * the reply's code is "0"; an empty reply, any other code or any exception gives "1". Note the
     * argument order: file id first, member id second.
     */
    public String savePortrait(String portrait ,String id)
    {
        try
        {
   
                JSONObject object = new JSONObject();
                object.put("id", id);
                JSONArray portraitArray = new JSONArray();     
                portraitArray.put(portrait); 
                object.put("fileId", portraitArray);
                Responsesss resp = new Responsesss();
                String photo = resp.SaveC("http://www.appserver.example/qqcym/memberRest/savePhoto", object.toString());
         
                if (!TextUtils.isEmpty(photo))
                {
                    JSONObject jObject = new JSONObject(photo);
                    if (jObject.optString("code").equals("0"))
                    {
                        return "0";
                    }
                    
                }else{
                	
                    return "1";
                }

            
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        
        return "1";
    }
    
    /**
     * Starts the system crop activity with a 2:2 aspect and a 200 × 200 JPEG output written to
     * mCurrentPhotoFile, so callers set that field first. The result arrives as CROP_PHOTO.
     */
    public void startPhotoZoom(Uri uri)
    {
        Intent intent = new Intent("com.android.camera.action.CROP");
        if (Build.VERSION.SDK_INT >= 19)
        {
        	String url=CYUtil.getPath(mContext, uri);
        	intent.setDataAndType(Uri.fromFile(new File(url)), "image/*"); 
        }else{
        	intent.setDataAndType(uri, "image/*");
        }
        intent.setDataAndType(uri, "image/*");
        intent.putExtra("crop", "true");
        intent.putExtra("aspectX", 2);
        intent.putExtra("aspectY", 2);
        intent.putExtra("outputX", 200);
        intent.putExtra("outputY", 200);
        intent.putExtra("output", Uri.fromFile(mCurrentPhotoFile));
        intent.putExtra("outputFormat", "JPEG");
        startActivityForResult(intent, CROP_PHOTO);
    }
    


}
/***********************************************************************
 * Module: IVIPPersonalSetting.java 
 ***********************************************************************/
