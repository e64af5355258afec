/*
 * Gives models no-op defaults for each load variant, so a subclass overrides only the one it uses,
 * plus a shared clear.
 */
package com.alvarex.model.base;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;

public abstract class BaseModel implements BaseModelInterface {

    public void load(){};

    public void load(Object param,String url,int haveToken){}

    public void loadUrl(String url){}

    public void load(Object param){}

    @Override
    public void onErr(Response<String> response) {

    }

    @Override
    public void clear() {
        // Cancels every OkGo request tagged with this instance; each model here tags its requests
        // with this.
        OkGo.getInstance().cancelTag(this);
    }
}
