/*
 * Lets the user pick, crop and store two photos. Each saved photo lives in preferences as a Base64
 * PNG under BIT_FOR_SAVE or BIT_FOR_SAVE2 and is decoded into its ImageView on create. A new photo
 * comes from the gallery (request 1), is copied to tempPhotoFile, and goes to CropImage by path
 * (request 3). The result is then read back from that file into whichever view selectedPhoto
 * names, and saved. A banner ad follows the activity's lifecycle, and an interstitial is shown on
 * back once loaded.
 */
package com.leaf.couple.pattern.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Environment;
import android.preference.PreferenceManager;
import android.util.Base64;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.leaf.couple.pattern.R;
import com.leaf.couple.pattern.b.AdUnitIds;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class SetPhotoActivity extends Activity {
    ImageView     imgPhoto1, imgPhoto2;
    TextView      txtChangePhoto1, txtChangePhoto2, txtDone;
    LinearLayout  libSetPhoto;
    SharedPreferences prefs;
	/**
	 * Shared by both request steps: the picked image is copied here, CropImage gets its path, and
	 * the cropped result is decoded from it.
	 */
	private File tempPhotoFile;
    /**
     * Chooses which slot a cropped photo fills; it is compared by identity against imgPhoto1 and
     * imgPhoto2.
     */
    ImageView selectedPhoto;
	private AdView adView;
	private InterstitialAd interstitialAd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.set_photo_activity);       
        // Any failure while setting up ads is swallowed so the rest of the screen still loads.
        try {
        	 adView = new AdView(this);
			 adView.setAdSize(AdSize.SMART_BANNER);
			 adView.setAdUnitId(AdUnitIds.BANNER_AD_UNIT_ID);
	        
			RelativeLayout layout = (RelativeLayout) this.findViewById(R.id.adView);
			// Offline, the ad container is hidden, but the banner is still added and requested.
			if (!isNetworkConnected()) {
				layout.setVisibility(View.GONE);
			}
			layout.addView(adView);

			AdRequest adRequest = new AdRequest.Builder().build();
			 
			adView.loadAd(adRequest);
			
			interstitialAd = new InterstitialAd(this);
		    interstitialAd.setAdUnitId(AdUnitIds.INTERSTITIAL_AD_UNIT_ID);
		    interstitialAd.loadAd(adRequest);
		    interstitialAd.setAdListener(new SetPhotoAdListener(this));
		} catch (Exception e){
				
		}  
         
        prefs = PreferenceManager.getDefaultSharedPreferences(this);

        imgPhoto1       = ((ImageView)findViewById(R.id.imgPhoto1));
        imgPhoto2       = ((ImageView)findViewById(R.id.imgPhoto2));

        txtChangePhoto1 = ((TextView) findViewById(R.id.txtAdd_ChangePhoto1));
        txtChangePhoto2 = ((TextView) findViewById(R.id.txtAdd_ChangePhoto2));
        txtDone         = ((TextView) findViewById(R.id.txtAdd_Done));

        libSetPhoto     = ((LinearLayout)findViewById(R.id.libSetPhoto));
        // CHK_THEME stores a drawable resource id, with t_1 as the default background.
        libSetPhoto.setBackgroundResource(prefs.getInt("CHK_THEME", R.drawable.t_1));

        String savedPhoto1 = prefs.getString("BIT_FOR_SAVE", null);      
        if (savedPhoto1 != null)
        	imgPhoto1.setImageBitmap(decodeBase64Bitmap(savedPhoto1));

        String savedPhoto2 = prefs.getString("BIT_FOR_SAVE2", null);     
        if (savedPhoto2 != null)
        	imgPhoto2.setImageBitmap(decodeBase64Bitmap(savedPhoto2)); 

        txtChangePhoto1.setOnClickListener(new SetPhotoFirstOptionClickListener(this));       

        txtChangePhoto2.setOnClickListener(new SetPhotoSecondOptionClickListener(this));

        txtDone.setOnClickListener(new SetPhotoBackClickListener(this));

      	// External storage is used when it is mounted, otherwise the app's private files
      	// directory, with the same file name in both cases.
      	if( 	Environment.MEDIA_MOUNTED.equals( Environment.getExternalStorageState() ) )
      		this.tempPhotoFile    = new File( Environment.getExternalStorageDirectory(), "temp_photo.jpg" );
      	else
      		this.tempPhotoFile    = new File( this.getFilesDir(), "temp_photo.jpg");
      
    }

	/**
	 * Reverses encodeBitmapBase64. Both sides use Base64.DEFAULT, so they must keep matching flags.
	 */
	public static Bitmap decodeBase64Bitmap(String input) {
		byte[] bytes = Base64.decode(input, Base64.DEFAULT);
		// decodeByteArray returns null for bytes that are not an image, which leaves the ImageView
		// empty.
		return BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
	}

	public static String encodeBitmapBase64(Bitmap image) {
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		// PNG is lossless, so the quality argument of 100 has no effect.
		image.compress(Bitmap.CompressFormat.PNG, 100, baos);
		byte[] bytes = baos.toByteArray();
		return Base64.encodeToString(bytes, Base64.DEFAULT);
	}
	
	final void launchPicker ()  {
		 Intent photoPickerIntent = new Intent(Intent.ACTION_PICK);
         photoPickerIntent.setType("image/*");       
         // Request code 1 is the one onActivityResult matches to copy the picked image.
         startActivityForResult(photoPickerIntent, 1);
	}
	public static void copyStream( InputStream input, OutputStream output ) throws IOException {
		byte[] buffer = new byte[1024];
		int bytesRead;
		// Copies until read returns -1; a 2500-byte stream read in full chunks writes 1024, 1024,
		// then 452 bytes. Neither stream is closed here.
		while( ( bytesRead = input.read( buffer ) ) != -1 ) {
			output.write( buffer, 0, bytesRead );
		}
	}
	
	private void startCrop() {
         Intent cropIntent = new Intent( this, CropImage.class );
         cropIntent.putExtra( "image-path", this.tempPhotoFile.getPath() );
         cropIntent.putExtra( "scale", true );
         // Asks CropImage for a 3 by 9 aspect, one unit wide for every three tall.
         cropIntent.putExtra( "aspectX", 3 );
         cropIntent.putExtra( "aspectY", 9 );
         startActivityForResult( cropIntent, 3 );
    }
	private boolean isNetworkConnected() {
		ConnectivityManager cm = (ConnectivityManager) this.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo ni = cm.getActiveNetworkInfo();
		// getActiveNetworkInfo returns null when there is no default network.
		if (ni == null) {
			// There are no active networks.
			return false;
		} else {
			return ni.isConnected();
		}
	}
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent imageReturnedIntent) { 
        
    	// Cancelled or failed results for either request are ignored.
    	if( resultCode != RESULT_OK )
			return;
		Bitmap bitmap;
		switch( requestCode ) {
		case 1:
			// Both streams close automatically. The crop starts only if the copy finished, and any
			// failure is logged instead.
			try( InputStream inputStream = getContentResolver().openInputStream( imageReturnedIntent.getData() );
					FileOutputStream fileOutputStream = new FileOutputStream( this.tempPhotoFile ) ) {
				copyStream( inputStream, fileOutputStream );
				startCrop();
			} catch( Exception ex ) {
				Log.e( "Tag", "Error while creating temp file", ex );
			}
			break;
		case 3:
			String path = imageReturnedIntent.getStringExtra( "image-path" );
			// A crop result without image-path is treated as cancelled; the bitmap itself is read
			// from tempPhotoFile, not from that path.
			if( path == null )
				return;
			// If the file can't be decoded, bitmap is null and encoding throws, which the catch
			// turns into the toast.
			bitmap = BitmapFactory.decodeFile( this.tempPhotoFile.getPath() );
			try {
				selectedPhoto.setImageBitmap( bitmap );
				
				SharedPreferences.Editor ed = prefs.edit();
				if (selectedPhoto == imgPhoto1) 
					ed.putString("BIT_FOR_SAVE", encodeBitmapBase64(bitmap ));
 
				if (selectedPhoto == imgPhoto2) 
					ed.putString("BIT_FOR_SAVE2", encodeBitmapBase64(bitmap ));

				ed.commit();
			} catch(Exception | OutOfMemoryError ex ){
				Toast.makeText(this, "Photo not saved. Try again.", Toast.LENGTH_SHORT).show();
			}
			break;
		default:
			break;
		}
        super.onActivityResult(requestCode, resultCode, imageReturnedIntent);
        
    }
    
    @Override
	public void onBackPressed() {
		super.onBackPressed();
		// The interstitial is shown after the screen has handled back, and only once it has
		// loaded.
		if(interstitialAd.isLoaded()){
 			interstitialAd.show();
 		}
	}
    
    @Override
    protected void onResume() {
        super.onResume();
        if (adView != null) 		   
         	   adView.resume();
    }
    
    @Override
    public void onPause() {
        // adView can be null when ad setup threw in onCreate.
        if (adView != null) 		   
         	   adView.pause();
        super.onPause();
    }

    /** Called before the activity is destroyed. */
    @Override
    public void onDestroy() {
        // Destroy the AdView.
        if (adView != null) {
          adView.destroy();
        }
        super.onDestroy();
    }
}
