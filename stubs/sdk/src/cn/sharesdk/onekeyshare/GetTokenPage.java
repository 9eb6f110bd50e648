// Stand-in for ShareSDK's authorisations page cn.sharesdk.onekeyshare.GetTokenPage: lists the share
// platforms, none of them authorised (sharing goes through Android's chooser, no platform logs in).
package cn.sharesdk.onekeyshare;

import android.app.Activity;
import android.os.Bundle;
import android.widget.ListView;
import android.widget.SimpleAdapter;

import com.taltatia.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class GetTokenPage extends Activity {

	private static final int[][] PLATFORMS = {
			{ R.string.sinaweibo, R.drawable.logo_sinaweibo },
			{ R.string.tencentweibo, R.drawable.logo_tencentweibo },
			{ R.string.qzone, R.drawable.logo_qzone },
			{ R.string.qq, R.drawable.logo_qq },
			{ R.string.wechat, R.drawable.logo_wechat },
			{ R.string.wechatmoments, R.drawable.logo_wechatmoments },
			{ R.string.renren, R.drawable.logo_renren } };

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.page_get_access_token);
		List<Map<String, Object>> rows = new ArrayList<Map<String, Object>>();
		for (int[] platform : PLATFORMS) {
			Map<String, Object> row = new HashMap<String, Object>();
			row.put("logo", platform[1]);
			row.put("name", getString(R.string.get_token_format, getString(platform[0]),
					getString(R.string.not_yet_authorized)));
			rows.add(row);
		}
		((ListView) findViewById(R.id.lvPlats)).setAdapter(new SimpleAdapter(this, rows,
				R.layout.auth_page_item, new String[] { "logo", "name" },
				new int[] { R.id.ivLogo, R.id.ctvName }));
	}
}
