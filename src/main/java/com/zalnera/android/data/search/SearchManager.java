/*
 * Runs a search-box query over HTTP GET and parses the JSON array reply into a SearchResult. A
 * static LruSearchCache built with size 100 is shared by every instance and locked on itself. It
 * is checked first, and the network request then runs outside the lock. Request parameters carry
 * the query, account-based fields when an account is stored, and a signature.
 */
package com.zalnera.android.data.search;

import android.content.Context;
import android.os.Bundle;

import com.zalnera.android.data.database.CacheDao;
import com.zalnera.android.data.database.LocalDataStore;
import com.zalnera.android.data.RequestSigner;
import com.zalnera.android.data.search.model.SearchResult;
import com.zalnera.android.data.way.Account;
import com.zalnera.android.network.HttpUtils;
import com.zalnera.android.network.ParseUtil;

import java.lang.ref.SoftReference;
import java.util.LinkedHashMap;

import org.json.JSONArray;

public class SearchManager {
    private Context context;
    public SearchManager(Context context){
        this.context = context;
    }
    private static LinkedHashMap<String,SoftReference<SearchResult>> cache= new LruSearchCache(100);

    public SearchResult search(String q){
        SearchResult result = null;
        synchronized (cache){
            SoftReference<SearchResult> softRef = cache.get(q);
            if(softRef!=null && (result = softRef.get())!=null){
                // move the hit to the most recently used position
                cache.remove(q);
                cache.put(q,new SoftReference<SearchResult>(result));
                return result;
            }else{
                // A reference whose result was already cleared is dropped, so the query falls
                // through to a fresh request.
                if(softRef!=null){
                    cache.remove(q);
                }
            }
        }
        Bundle params = new Bundle();
        params.putString("q", q);
        params.putString("cm", "box");
        Account userAccount = LocalDataStore.getInstance(context).getAccount();
        if(userAccount!=null){
            try {
                // A uid that is not an integer, such as 12a, skips fm only; vipdis is still added.
                int uid = Integer.parseInt(userAccount.uid);
                params.putString("fm",new StringBuilder().append(uid).toString());
            } catch (Exception e) {
            }
            int level = ParseUtil.parseInt(CacheDao.getUserLevel(context));
            // Level 1 or higher sends vipdis 1, otherwise 0; for example, level 3 gives 1.
            int fee = level>=1?1:0;
            params.putString("vipdis", new StringBuilder().append(fee).toString());
        }
        // Signing runs before hasVirtual and cnt are put, so the signer sees only q, cm and any fm
        // or vipdis.
        RequestSigner.sign(params,context);
        params.putString("hasVirtual", "1");
        params.putString("cnt", "10");
        String url = "http://searchapi.streaming.example/query/nt";
        String response = HttpUtils.httpGets(url, params).getData();
        // A null body or a parse error leaves result null.
        if (response != null) {
            try {
                result = SearchResult.parse(new JSONArray(response));
            } catch (Exception e) {
            }
        }
        return result;
    }
}
