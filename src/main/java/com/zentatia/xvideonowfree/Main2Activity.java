/*
 * Shows a list of YouTube video ids and opens Main3Activity to play the tapped one. The ids either
 * arrive in the "array_video" intent extra when "check" is 1, or are fetched from the
 * playlistItems endpoint with Volley when "check" is 0. Each id goes into both List_video, which
 * backs the ListView, and list_id, which is passed whole to the player. A banner ad is added, and
 * an interstitial is loaded up front. A tap stores the id in selected_video_id and then either
 * shows the interstitial, whose dismiss or click callback opens the player, or opens the player at
 * once when no ad is loaded.
 */
package com.zentatia.xvideonowfree;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.Volley;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.facebook.ads.AudienceNetworkAds;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Main2Activity extends AppCompatActivity {
    ListView _Listview;
    /**
     * Holds the same ids, in the same order, as list_id, so a ListView position indexes this list
     * and the full id list can still travel to the player.
     */
    ArrayList<listvideo> List_video;
    ArrayList<String> list_id;
    ArrayList<String> array_video;
    /**
     * Read from the "check" extra. When the extra is absent the default is 3, which matches
     * neither branch below, so the list stays empty and no request is made.
     */
    private int check;
    InterstitialAd interstitialAd;
    AdView adView;
    RequestQueue requestQueue;
    // Set once the player is opened for the shown ad, so a click and a dismiss open it only once.
    private boolean video_opened;
    private String id_pll_video="YOUR_PLAYLIST_ID";
    private String KEY_API_video = "YOUR_API_KEY";
    /**
     * Built once at construction from the two fields above. Java runs field initializers in
     * textual order, so those fields must stay declared before this one. maxResults=40 caps one
     * response at 40 items.
     */
    private String url= "https://www.googleapis.com/youtube/v3/playlistItems?part=snippet&maxResults=40&playlistId="+id_pll_video+"&key="+KEY_API_video;
    private String selected_video_id;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main2);
        LinearLayout layout=findViewById(R.id.layout_seconde);
        if(checking(1,2,3)==0)
        {
            printlnx(2,"4","a");
            View v = new View(this);
            getView(1,v);
            kConnection();
        }
        Toast.makeText(this, "Welcome",Toast.LENGTH_SHORT).show();
        // Both lists are created before either branch fills them and before an adapter or the
        // request callback reads them.
        List_video=new ArrayList<>();
        _Listview=new ListView(this);
        list_id=new ArrayList<>();
        layout.addView(_Listview);
        check=getIntent().getIntExtra("check",3);
        if(check==1) {
            // Expects the extra to be present whenever check is 1, as Main3Activity.onBackPressed
            // sends it alongside check=1.
            array_video = (ArrayList<String>) getIntent().getSerializableExtra("array_video");

            for (int k = 0; k < array_video.size(); k++) {
                List_video.add(new listvideo(array_video.get(k)));
                list_id.add(array_video.get(k));
            }

            // The adapter keeps a reference to List_video, so its row count is List_video.size().
            listvideoview_id listvideoview_id = new listvideoview_id(List_video, R.layout.listvideo);
            _Listview.setAdapter(listvideoview_id);
        }
            create_banner_fb_ads(layout);
            // The Audience Network SDK is initialized before the interstitial is created and
            // loaded.
            AudienceNetworkAds.initialize(this);
            interstitialAd = new InterstitialAd(this, "YOUR_INTERSTITIAL_PLACEMENT_ID");
        // Create listeners for the Interstitial Ad
        InterstitialAdListener interstitialAdListener = new InterstitialAdListener() {
            @Override
            public void onInterstitialDisplayed(Ad ad) {
            }

            // Dismissing or clicking the ad, whichever comes first, opens the player with
            // selected_video_id, which onItemClick sets before show() is called.
            @Override
            public void onInterstitialDismissed(Ad ad) {
                // Without this guard, a click followed by a dismiss would start Main3Activity
                // twice for one tap.
                if (video_opened) return;
                video_opened = true;
                Intent goto_video = new Intent(Main2Activity.this, Main3Activity.class);
                Bundle bundle = new Bundle();
                bundle.putStringArrayList("array_video", list_id);
                bundle.putString("video_id", selected_video_id);
                goto_video.putExtras(bundle);
                startActivity(goto_video);

            }

            @Override
            public void onError(Ad ad, AdError adError) {
            }

            @Override
            public void onAdLoaded(Ad ad) {

            }

            @Override
            public void onAdClicked(Ad ad) {
                if (video_opened) return;
                video_opened = true;
                Intent goto_video = new Intent(Main2Activity.this, Main3Activity.class);
                Bundle bundle = new Bundle();
                bundle.putStringArrayList("array_video", list_id);
                bundle.putString("video_id", selected_video_id);
                goto_video.putExtras(bundle);
                startActivity(goto_video);
            }

            @Override
            public void onLoggingImpression(Ad ad) {
            }
        };
        // loadAd is asynchronous. onItemClick checks isAdLoaded, so taps made before the load
        // finishes skip the ad.
        interstitialAd.setAdListener(interstitialAdListener);
        interstitialAd.loadAd();


        // Volley delivers both callbacks on the main thread, so the lists and the ListView can be
        // changed directly. A failed request leaves the list empty and says so.
        if(check == 0) {
            Response.ErrorListener errorListener = new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError volleyError) {
                    Toast.makeText(Main2Activity.this, "Could not load the playlist", Toast.LENGTH_SHORT).show();
                }
            };

            // tao queue
            requestQueue = Volley.newRequestQueue(this);
            // Request the playlist items as JSON
            JsonObjectRequest jsObjRequest = new JsonObjectRequest(Request.Method.GET, url, (JSONObject) null,
                    new Response.Listener<JSONObject>() {
                        @Override
                        public void onResponse(JSONObject response) {
                            try{
                                //lay ve mang items
                                JSONArray list_items = response.getJSONArray("items");
                                // Only items whose snippet has "thumbnails" become rows. For
                                // example, 40 returned items with 2 lacking thumbnails give 38
                                // rows.
                                for(int i = 0; i< list_items.length(); i++)
                                {
                                    JSONObject snippet = list_items.getJSONObject(i).getJSONObject("snippet");
                                    if(snippet.has("thumbnails"))
                                    {
                                        snippet.getJSONObject("thumbnails");
                                        // The playable id is snippet.resourceId.videoId, not the
                                        // playlist item's own id.
                                        JSONObject resourceId = snippet.getJSONObject("resourceId");
                                        String video_id = resourceId.getString("videoId");
                                        List_video.add(new listvideo(video_id));
                                        list_id.add(video_id);
                                    }

                                }
                                // The adapter is set only after the whole loop. A JSONException
                                // partway through skips this line, so the ids already added stay
                                // in the lists but no rows are shown.
                                listvideoview_id listvideoview_id = new listvideoview_id(List_video,R.layout.listvideo);
                                _Listview.setAdapter(listvideoview_id);
                            }catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    }, errorListener );

            // add to queue
            requestQueue.add(jsObjRequest);

        }

            _Listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                    // List_video is indexed by position, which works because the adapter's rows
                    // map one-to-one onto that list.
                    selected_video_id=List_video.get(position).getVideo_id();
                    if (interstitialAd != null && interstitialAd.isAdLoaded()) {
                        // Reset before show(), so that exactly one of the dismiss or click
                        // callbacks opens the player for this tap.
                        video_opened = false;
                        interstitialAd.show();
                    } else {
                        Intent goto_video=new Intent( Main2Activity.this,Main3Activity.class);
                        Bundle bundle=new Bundle();
                        bundle.putStringArrayList("array_video",list_id);
                        bundle.putString("video_id",selected_video_id);
                        goto_video.putExtras(bundle);
                        startActivity(goto_video);
                    }



                }
            });

    }
    public void create_banner_fb_ads(LinearLayout layout)
    {
        // BANNER_HEIGHT_90 requests a 90dp-tall banner, and it is added into the banner_view2
        // container rather than into the list's layout.
        adView = new AdView(this, "YOUR_BANNER_PLACEMENT_ID", AdSize.BANNER_HEIGHT_90);
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        LinearLayout _adview=findViewById(R.id.banner_view2);
        // The margins are in pixels: 20 on the left and 20 on the bottom, none on top or right.
        lp.setMargins(20,0,0,20);
        _adview.addView(adView, lp);
        // Request an ad
        adView.loadAd();

    }
    @Override
    protected void onDestroy() {
        // The ads and the request queue are released before super.onDestroy().
        if (requestQueue != null) {
            requestQueue.stop();
        }

        if (adView != null) {
            adView.destroy();
        }

        if (interstitialAd != null) {
            interstitialAd.destroy();
        }

        super.onDestroy();
    }
    /**
     * The scale factors are target size over current size per axis. For example, a 700x350 image
     * with a 350x350 target gives 0.5 horizontally and 1.0 vertically. The input bitmap is
     * recycled, so a caller must not use it after this returns.
     */
    public Bitmap ResizedBitmaps(Bitmap the_image, int newWidth, int newHeight) {

        int width = the_image.getWidth();
        int height = the_image.getHeight();
        float scaleWidth = ((float) newWidth) / width;
        float scaleHeight = ((float) newHeight) / height;
        // CREATE A MATRIX FOR THE MANIPULATION
        Matrix matrix = new Matrix();
        // RESIZE THE BIT MAP
        matrix.postScale(scaleWidth, scaleHeight);

        // "RECREATE" THE NEW BITMAP
        Bitmap resizedBitmap = Bitmap.createBitmap(
                the_image, 0, 0, width, height, matrix, false);
        the_image.recycle();
        return resizedBitmap;
    }

    public View getView(int position, View view) {
        RecyclerView.ViewHolder viewHolder;

        if (view == null) {
            Toast.makeText(this, "aaaaaaaaaa", Toast.LENGTH_SHORT).show();
        } else {
            viewHolder = (RecyclerView.ViewHolder) view.getTag();
        }
        return view;
    }

    /**
     * Returns isConnected() of the active network, and returns false when there is no active
     * network. Each outcome also shows a toast.
     */
    public boolean kConnection() {
        boolean kKet_noi = false;
        ConnectivityManager connectivityManager =
                (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();

        if (networkInfo != null) {
            kKet_noi = networkInfo.isConnected();
            if (kKet_noi){
                Toast.makeText(this, "aaa", Toast.LENGTH_SHORT).show();

            }
            else{
                Toast.makeText(this, "bbbbbb", Toast.LENGTH_SHORT).show();
            }

        }else {
            Toast.makeText(this, "bbbbbb", Toast.LENGTH_SHORT).show();
        }


        return kKet_noi;
    }

    public  int addSecurityToken(List<Map<String, String>> data){
        return 0;
    }

    public int checking(int a, int b, int c)
    {
        if(a+b+c>0)
            return  1;
        else
            return 0;
    }

    public void printlnx(int type, String first, String second)
    {
        switch (type) {
            default:
                return;
        }
    }

    public class Constants {
        public static final String SERVER_CLIENT_ID = "YOUR_SERVER_CLIENT_ID";
        public static final String PREF_SIGNED_IN_STATUS = "acc";
    }

    /**
     * Backs the ListView with a list of listvideo entries inflated from the given layout id.
     */
    public class listvideoview_id extends BaseAdapter{
        ArrayList<listvideo> _list;
        int _layout;

        public listvideoview_id(ArrayList<listvideo> _list, int _layout) {
            this._list = _list;
            this._layout = _layout;
        }

        @Override
        public int getCount() {
            // The row count follows the list's current size, so entries added to List_video show
            // up once the adapter is set again.
            return _list.size();
        }

        @Override
        public Object getItem(int position) {
            return null;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            LayoutInflater _inflater=(LayoutInflater)getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView=_inflater.inflate(_layout,null);

            // set hình ảnh thumbnail
            ImageView img_video=convertView.findViewById(R.id.img_videoview);
            Bitmap icon = BitmapFactory.decodeResource(getResources(),
                    R.drawable.icon);

            Bitmap img=ResizedBitmaps(icon,350,350);
            img_video.setImageBitmap(img);
            return convertView;
        }
    }
}
