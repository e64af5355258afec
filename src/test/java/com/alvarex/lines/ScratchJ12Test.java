package com.alvarex.lines;

import static org.junit.Assert.*;

import android.content.Intent;
import com.alvarex.AppTest;
import com.alvarex.driver.R;
import com.alvarex.home.HomeActivity;
import org.junit.Test;

public class ScratchJ12Test extends AppTest {
    @Test
    public void tab() throws Exception {
        signIn("13912340001", 2);
        HomeActivity home = open(HomeActivity.class);
        click(home.findViewById(R.id.home_rb_dedicated_line));
        Intent i;
        while ((i = next()) != null) System.out.println("STARTED " + i);
        click(home.findViewById(R.id.send_zero_load));
        System.out.println("NEXT " + next());
    }
}
