/*
 * Presents a screen from which the user starts photo capture, video recording or audio playback,
 * each reachable either by tapping an image or by choosing a radio button. Every action first
 * checks the static connection flag on YundongActivity. When it is set, the action sends the
 * camera-mode byte to the shared YundongActivity instance, provided that instance and its GATT
 * characteristics exist, and then runs. When it is not set, a not-connected toast appears instead.
 * Photo and video start child activities with request code 1, and onActivityResult either shows a
 * message returned by TakePhotoActivity or saves a returned bitmap to external storage as a
 * timestamped JPEG.
 */
package com.BelviDor;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Environment;
import android.text.format.DateFormat;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ToggleButton;

import com.Dorvenor.Utils.GetFormatedDataUtil;
import com.Dorvenor.sports.MenuActivity;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Calendar;
import java.util.Locale;

public class PhotoActivity extends Activity  implements View.OnClickListener {
	
	/**
	 * Preferences file private to this activity; the back button is the only place that uses it,
	 * and it commits an editor that holds no staged changes.
	 */
	private SharedPreferences mspfPreferences;
	private TextView tv_photo_back;
	private ImageView iv_photo_camera ;
	private ImageView iv_photo_video;
	private ImageView iv_photo_find ;
	private RadioGroup group;
	private RadioButton rb_camera;
	private RadioButton rb_video;
	private RadioButton rb_photo;
	private File vFile;
	/**
	 * Same action string that TakePhotoActivity's broadcast receiver listens for.
	 */
	public static final String TAKE_PHOTO_ACTION="TakePhotoActivity_TAKE_PHOTO";
	private ToggleButton tb_find_phone;
	

	


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_photo);
		
		setViews();
		mspfPreferences = getSharedPreferences("PhotoActivity", Context.MODE_PRIVATE);
		
	}

	private void setViews() {
		
		tv_photo_back = (TextView) findViewById(R.id.tv_photo_back);
		iv_photo_camera= (ImageView) findViewById(R.id.iv_photo_camera);
		iv_photo_video= (ImageView) findViewById(R.id.iv_photo_video);
		// The find image is bound to the iv_photo_none id, so onClick handles it under the
		// iv_photo_none case.
		iv_photo_find= (ImageView) findViewById(R.id.iv_photo_none);
		group=(RadioGroup) findViewById(R.id.radiogroup1); 
        rb_camera=  (RadioButton) findViewById(R.id.rb_camera); 
        rb_video=  (RadioButton) findViewById(R.id.rb_video); 
        rb_photo= (RadioButton) findViewById(R.id.rb_photo); 
        
		
		iv_photo_find.setOnClickListener(this);
		iv_photo_video.setOnClickListener(this);
		iv_photo_camera.setOnClickListener(this);
		tv_photo_back.setOnClickListener(this);
		
		//单选按钮的监听器
		group.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
			
			@Override
			public void onCheckedChanged(RadioGroup radiogroup, int checkedId) {
				// Each radio choice mirrors the matching image click: camera opens
				// TakePhotoActivity, video opens VideoActivity and photo plays the bundled audio
				// clip. Choosing the button that is already checked fires no change, so repeating
				// an action needs the image instead.
				if(checkedId == rb_camera.getId()){
					
					
					if (YundongActivity.mConnected) {
						// The mode byte is sent only when the shared instance and its
						// characteristics exist, but the action still runs without it as long as
						// the connected flag is set.
						if (YundongActivity.getInstance() != null && YundongActivity.getInstance().getmGattCharacteristics() != null){
							YundongActivity.getInstance().set_dev_mode(GetFormatedDataUtil.getCameraInByte());
						}
						saveFullImage();
						
			        }else {
			        	Toast.makeText(getApplicationContext(), "未连接设备", 1000).show();
					}
					
				}else if(checkedId == rb_video.getId()){
					if (YundongActivity.mConnected) {
						if (YundongActivity.getInstance() != null && YundongActivity.getInstance().getmGattCharacteristics() != null){
							YundongActivity.getInstance().set_dev_mode(GetFormatedDataUtil.getCameraInByte());
						}
						saveFullVideo();
					}else {
			        	Toast.makeText(getApplicationContext(), "未连接设备", 1000).show();
					}
				}else if(checkedId == rb_photo.getId()){
					if (YundongActivity.mConnected) {
						if (YundongActivity.getInstance() != null && YundongActivity.getInstance().getmGattCharacteristics() != null){
							YundongActivity.getInstance().set_dev_mode(GetFormatedDataUtil.getCameraInByte());
						}
						listenToMusic();
					}else {
			        	Toast.makeText(getApplicationContext(), "未连接设备", 1000).show();
					}
				}
			}
		});
	
		
		
	}
	@Override
	public void onClick(View v) {
		switch(v.getId()){
			case R.id.tv_photo_back:
				SharedPreferences.Editor editor = mspfPreferences.edit();
				editor.commit();
				
				// Starts MenuActivity explicitly and finishes this activity, so pressing back on
				// the menu does not return here.
				Intent intent = new Intent(PhotoActivity.this,MenuActivity.class);
				startActivity(intent);
				this.finish();
				break;
			case R.id.iv_photo_camera:
				if (YundongActivity.mConnected) {
					if (YundongActivity.getInstance() != null && YundongActivity.getInstance().getmGattCharacteristics() != null){
						YundongActivity.getInstance().set_dev_mode(GetFormatedDataUtil.getCameraInByte());
					}
					
					saveFullImage();
					
		        }else {
		        	Toast.makeText(getApplicationContext(), "设备未连接", 1000).show();
				}
				break;
			case R.id.iv_photo_video:
				if (YundongActivity.mConnected) {
					if (YundongActivity.getInstance() != null && YundongActivity.getInstance().getmGattCharacteristics() != null){
						YundongActivity.getInstance().set_dev_mode(GetFormatedDataUtil.getCameraInByte());
					}
					
					saveFullVideo();
				}else {
		        	Toast.makeText(getApplicationContext(), "设备未连接", 1000).show();
				}
				break;
			case R.id.iv_photo_none:
				if (YundongActivity.mConnected) {
					if (YundongActivity.getInstance() != null && YundongActivity.getInstance().getmGattCharacteristics() != null){
						YundongActivity.getInstance().set_dev_mode(GetFormatedDataUtil.getCameraInByte());
					}
					
					listenToMusic();
				}else {
		        	Toast.makeText(getApplicationContext(), "设备未连接", 1000).show();
				}
				break;
			
		}
	}

	private void listenToMusic() {
       
		// MediaPlayer.create prepares the raw resource synchronously and every call builds a new
		// player, so repeated taps overlap playback; each player releases itself in the completion
		// listener.
		MediaPlayer mp=MediaPlayer.create(this, R.raw.andylau17years);  
        // 播放完毕后释放播放器
        mp.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer player) {
                player.release();
            }
        });
        try {  
            // Any exception from start is only logged.
            mp.start();  
        } catch (Exception e) {  
            e.printStackTrace();  
        }  
        
	}
	 /** 
     * 功    能：启动录像界面
     * 参    数 ：空 
     * 返回值：空 
     * */  
	private void saveFullVideo() {
		// Uses the same request code 1 as the photo screen, so onActivityResult can tell the two
		// children apart only by result code.
		Intent i = new Intent(this,VideoActivity.class);
        startActivityForResult(i, 1);  
       
	}
	   /** 
     * 功    能：启动拍照界面
     * 参    数 ：空 
     * 返回值：空 
     * */  
	private void saveFullImage() {  
		Intent i = new Intent(PhotoActivity.this,TakePhotoActivity.class); 
		startActivityForResult(i, 1);
       	
       	}
  
    //  返回文件执行部分  
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {  
    	super.onActivityResult(requestCode, resultCode, data); 
    	// TakePhotoActivity_RESULT (103) carries a text message under the "data" extra, which is
    	// shown as a toast.
    	if(requestCode==1&&resultCode==TakePhotoActivity.TakePhotoActivity_RESULT){
            String msg=data.getStringExtra("data");
            Toast.makeText(this,msg, Toast.LENGTH_LONG).show();
        }
        // Any child started with request code 1 that returns RESULT_OK reaches this path, which
        // expects a Bitmap in the "data" extra of the result.
        if (requestCode==1 && resultCode == RESULT_OK){//requestCode:要创建activity的id,这里取1，resultCode：被调用后返回状态。  
                // When external storage is not mounted, saving stops with only a log line and no
                // toast to the user.
                if (!Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)){  
                        Log.i("TestFile",  "SD card is not avaiable/writeable right now."); 
                        return;
                }  
                // The name follows yyyyMMdd-HHmmss plus ".jpg", so it has one-second resolution
                // and two saves within the same second reuse one file name.
                CharSequence sysTime=DateFormat.format("yyyyMMdd-HHmmss", Calendar.getInstance(Locale.CHINA));  
       
                String name=sysTime+".jpg";  
                  
                Bitmap bitmap=(Bitmap)data.getExtras().get("data"); //取capture传递过来的data，并转化为bitmap  
                FileOutputStream outStream = null;  
                File file=new File("/sdcard/Image/andylau");  
                // The mkdirs result is ignored; if the folder cannot be made, opening the stream
                // throws FileNotFoundException and the failure toast appears.
                file.mkdirs();         
                     
                String fileName = "/sdcard/Image/andylau/"+name; 
                try{  
                    outStream = new FileOutputStream(fileName);                                                                      
                    // Quality 100 asks for the least lossy JPEG output.
                    bitmap.compress(Bitmap.CompressFormat.JPEG, 100, outStream);//将capturer到的bitmap压缩、转化为FileOutputStream 
                    Toast.makeText(this, name, Toast.LENGTH_LONG).show();//保存后弹出名称
                }  
                catch(FileNotFoundException e){  
                    e.printStackTrace();  
                    Toast.makeText(this, "保存失败", Toast.LENGTH_LONG).show();
                }
                finally {
                    // Flushing and closing happen in finally so the stream is released on success
                    // and on failure alike; errors while closing are only logged.
                    if (outStream != null) {
                        try{  
                            outStream.flush();  
                            outStream.close();  
                        }  
                        catch(IOException e)  
                        {  
                            e.printStackTrace();  
                        }
                    }
                }
        } 
        
    }  
    
}
