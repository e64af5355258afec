package com.alvarex.wallet;

import static org.junit.Assert.assertEquals;

import android.widget.TextView;

import com.alvarex.AppTest;
import com.alvarex.driver.R;
import com.alvarex.server.Db;
import com.alvarex.view.wallet.WalletActivity;

import org.junit.Test;

public class WalletTest extends AppTest {

    @Test
    public void walletShowsTheBalancesOfTheServer() throws Exception {
        signIn("13800000101", 0);
        synchronized (server.db) {
            Db.User u = server.db.userByMobile("13800000101");
            u.available = 12345;
            u.frozen = 500;
        }
        WalletActivity wallet = open(WalletActivity.class);
        TextView available = wallet.findViewById(R.id.available_tv);
        waitFor("the balance", () -> available.getText().length() > 0);
        assertEquals("123.45", available.getText().toString());
        assertEquals("5.0", ((TextView) wallet.findViewById(R.id.frozen_tv)).getText().toString());
        assertEquals("128.45", ((TextView) wallet.findViewById(R.id.total_tv)).getText().toString());
    }
}
