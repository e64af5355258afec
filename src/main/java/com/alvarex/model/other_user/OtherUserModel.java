package com.alvarex.model.other_user;

import com.alvarex.model.base.BaseModel;
import com.alvarex.presenter.other_user.OtherUserPresenter;

/**
 * 其他用户信息model
 */

public class OtherUserModel extends BaseModel {

    /**
     * Kept for callbacks, but load only delegates to BaseModel and sends no request of its own.
     */
    private OtherUserPresenter presenter;

    public OtherUserModel(OtherUserPresenter presenter){
        this.presenter = presenter;
    }

    @Override
    public void load(Object data) {
        super.load(data);

    }
}
