/*
 * Dialog that shows HTML notice text in a WebView, with an image button that dismisses it. It must
 * be shown first so that onCreate inflates the layout before load looks up the WebView.
 */
package com.elnerex.sy4399;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageButton;

import com.elnerex.sy4399.qh.R;

@SuppressLint("NewApi")
public class NoticeWebView extends Dialog  
{
	public NoticeWebView(Context context,int themeResId) 
	{
		super(context,themeResId);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);
		
		View view = getLayoutInflater().inflate(R.layout.noticewebview,null);
		setContentView(view);
		
		// The close button only dismisses the dialog; no result is reported anywhere.
		ImageButton btn_dialog_close = findViewById(R.id.imageButton1);
		btn_dialog_close.setOnClickListener(new OKListener());
	}
	
	private class OKListener implements android.view.View.OnClickListener
	{
		@Override
		public void onClick(View v) 
		{
			NoticeWebView.this.dismiss();
		}
	}
	
	/**
	 * Renders the given string as UTF-8 HTML with no base URL; any exception, such as a missing
	 * WebView before onCreate, is printed and the dialog stays empty.
	 */
	public void load(String content) {
		try{
			WebView v = findViewById(R.id.webView1);
			v.getSettings().setDefaultTextEncodingName("utf-8");
			v.loadDataWithBaseURL(null, content, "text/html", "utf-8", null);
			} catch(Exception e){
				e.printStackTrace();
			}
	}
}
