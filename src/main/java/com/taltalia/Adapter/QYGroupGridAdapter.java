/*
 * Shows business members in a grid, each cell holding the login name, the full company name joined
 * to the address, and a logo. The logo is not in the BusinessDto. Each getView starts an HTTP
 * request through CYHttpHelper, and PhotoResponseHandler turns the reply into a URL with
 * CYHttpUtil and loads it with ImageLoader using the shared options. A token kept on the ImageView
 * lets the code drop a reply meant for a cell that has since been recycled.
 */
package com.taltalia.Adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.loopj.android.http.AsyncHttpResponseHandler;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.display.SimpleBitmapDisplayer;
import com.taltalia.R;
import com.taltalia.common.net.CYHttpConstant;
import com.taltalia.common.net.CYHttpHelper;
import com.taltalia.common.net.CYHttpUtil;
import com.taltalia.util.CYUtil;
import com.zf.qqcy.dataService.member.remote.dto.BusinessDto;

import java.util.List;

import org.apache.http.Header;

/**
 * 企业商户网格适配器
 */
public class QYGroupGridAdapter extends BaseAdapter {

	private Context mContext;
	private List<BusinessDto> data;
    private CYHttpHelper httpHelper = new  CYHttpHelper();
    private CYHttpUtil httpUtil = new CYHttpUtil();
    /**
     * Shared by every cell: the logo drawable stands in while loading, on failure and for an empty
     * URI, and images are cached in memory and on disk and decoded as RGB_565 at 2 bytes per
     * pixel.
     */
    private DisplayImageOptions options;				//图片加载配置

	public QYGroupGridAdapter(Context context, List<BusinessDto> data) {
		this.data = data;
		mContext = context;
		

		options = new DisplayImageOptions.Builder()
			.showImageForEmptyUri(R.drawable.logo) //设置图片Uri为空或是错误的时候显示的图片
		    .showImageOnFail(R.drawable.logo) //设置图片加载或解码过程中发生错误显示的图片
		    .showImageOnLoading(R.drawable.logo) //设置图片在下载期间显示的图片
			.resetViewBeforeLoading(true) //设置图片在下载前是否重置，复位
			.cacheOnDisk(true) //设置下载的图片是否缓存在SD卡中
			.cacheInMemory(true) //设置下载的图片是否缓存在内存中
			.cacheOnDisc(true) //设置下载的图片是否缓存在SD卡中
			.imageScaleType(ImageScaleType.EXACTLY)
			.bitmapConfig(Bitmap.Config.RGB_565) //设置图片的解码类型
			.considerExifParams(true)
			.displayer(new SimpleBitmapDisplayer())
			.build();
	}

	@Override
	public int getCount() {
			// data must not be null; its size is the cell count.
			return this.data.size();
	}

	@Override
	public Object getItem(int position) {
		return this.data.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHodler viewHodler=new ViewHodler();
		if (null == convertView) {
			convertView=LayoutInflater.from(mContext).inflate(R.layout.item_home_qy_group,null);
			viewHodler.mIvPhoto = (ImageView) convertView.findViewById(R.id.ivLogo);
			viewHodler.tvName = (TextView) convertView.findViewById(R.id.tvName);
			viewHodler.tvAddress = (TextView) convertView.findViewById(R.id.tvAddress);
			convertView.setTag(viewHodler);
		}else{
			viewHodler=(ViewHodler) convertView.getTag();
		}
		
		BusinessDto business = this.data.get(position);  
		viewHodler.tvName.setText(business.getMember().getLoginName());
		// filterNull is applied to both parts before they are joined with no separator.
		viewHodler.tvAddress.setText(CYUtil.filterNull(business.getMember().getQyfullname()) + CYUtil.filterNull(business.getMember().getXxdz()));
        //获取LOGO信息
	    viewHodler.mIvPhoto.setTag(R.id.ivLogo, new Object());
	    // A fresh Object was just stored under the ivLogo key, and the handler records it. A reply
	    // that arrives after the cell was rebound to another business sees a different token and
	    // is ignored. A request is sent on every bind, including rebinds of the same cell.
	    this.httpHelper.getCYLogo("member_business", business.getMember().getId(), new PhotoResponseHandler(viewHodler.mIvPhoto));
	    
		return convertView;
	}

	
	
    /**
     * 类名：PhotoResponseHandler
     * 功能：接受图片的返回值
     */
    class PhotoResponseHandler extends AsyncHttpResponseHandler {
    	
    	ImageView imgView;		
    	/**
    	 * The token read at construction; onSuccess compares it by identity.
    	 */
    	Object bindToken;
         
     	public PhotoResponseHandler(ImageView imageView) {
     		super();
     		imgView = imageView;
     		bindToken = imageView.getTag(R.id.ivLogo);
     	}		
        @Override
        public void onSuccess(int statusCode, Header[] headers, byte[] data) {
            //解析返回的Logo信息
        	if (imgView.getTag(R.id.ivLogo) != bindToken) {
        		return;
        	}
        	// new String(data) decodes the reply with the platform default charset.
        	String strdata = new String(data);	
					
			// Replies of five characters or fewer are treated as having no logo, and a null URI
			// makes ImageLoader show the empty-URI placeholder.
			if(strdata.length() > 5){
	            String photoUrl = httpUtil.getCYLogoUtil(strdata);		
	            // The plain tag is separate from the keyed ivLogo tag, so storing the URL here
	            // does not disturb the token.
	            imgView.setTag(photoUrl);
	            ImageLoader.getInstance().displayImage(CYHttpConstant.FILEHTTPURL + photoUrl, imgView, options);
			} else {
				imgView.setTag("");
				ImageLoader.getInstance().displayImage(null, imgView, options);
			}
        }
        /**
         * Failures are ignored, and the view is left as it is.
         */
        @Override
        public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
        }
    }

	class ViewHodler {
		private ImageView mIvPhoto; //logo图片
		private TextView tvName;
		private TextView tvAddress;
	}

}
