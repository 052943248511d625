/*
 * Runs the app in Robolectric on a 400dp by 860dp xhdpi screen, prints the texts shown by the home
 * page's lists and article tabs, and saves the drawn window as target/home.png. The doctor,
 * product and address lists of the home fragment, and the list on the first article page, are each
 * read through texts(), which binds every adapter item into a fresh holder. The backend URL
 * printed is the system property named by BaseApplication.API_URL_KEY.
 */
package com.pp.app;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.pp.app.ui.MainActivity;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * The start: runs the app (BaseApplication, MainActivity) in Robolectric against the backend
 * stand-in, prints what the home screen shows and writes target/home.png.
 * Run: mvn -q test-compile exec:java
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w400dp-h860dp-xhdpi")
public class StartApp extends AppTestBase {

    @Test
    public void start() throws Exception {
        MainActivity activity = startMain();
        Fragment home = page(0);
        RecyclerView doctors = rows(home, R.id.rv_doctor, 1);
        RecyclerView products = rows(home, R.id.rv_drug, 1);
        RecyclerView addresses = rows(home, R.id.rl_address, 1);
        ViewPager pager = view(home, R.id.view_pager);
        // The article list is read from the fragment the pager's adapter returns for position 0.
        RecyclerView articles = rows(((FragmentStatePagerAdapter) pager.getAdapter()).getItem(0), R.id.list_view, 1);
        System.out.println("Backend: " + System.getProperty(com.pp.app.application.BaseApplication.API_URL_KEY));
        System.out.println("Home screen of " + activity.getString(R.string.app_name));
        System.out.println("  福娃报喜 addresses: " + texts(addresses, R.id.tv_name));
        System.out.println("  医院专家 doctors:   " + texts(doctors, R.id.tv_name));
        System.out.println("                      " + texts(doctors, R.id.tv_rank));
        System.out.println("  医院研发 products:  " + texts(products, R.id.tv_goods_name));
        TabLayout tabs = view(home, R.id.tab_layout);
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < tabs.getTabCount(); i++) {
            titles.add(String.valueOf(tabs.getTabAt(i).getText()));
        }
        System.out.println("  article tabs:       " + titles);
        System.out.println("  first tab's list:   " + texts(articles, R.id.tv_title));
        // A fixed 1.5 s wait gives images time to arrive before the window is drawn; nothing
        // checks that they did.
        long imagesDue = System.currentTimeMillis() + 1500;
        waitUntil(() -> System.currentTimeMillis() > imagesDue);
        View decor = activity.getWindow().getDecorView();
        // At xhdpi one dp is two pixels, so a 400dp by 860dp window gives a bitmap of about 800 by
        // 1720 pixels.
        Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bitmap));
        // The path is relative to the working directory, and the target folder must already exist
        // or opening the file throws.
        try (FileOutputStream out = new FileOutputStream("target/home.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screenshot: target/home.png");
    }

    /** The text each row of the list shows in view id. */
    private static List<String> texts(RecyclerView list, int id) {
        List<String> texts = new ArrayList<>();
        RecyclerView.Adapter adapter = list.getAdapter();
        for (int i = 0; i < adapter.getItemCount(); i++) {
            // Each item gets a new holder bound off-screen, so rows outside the visible area are
            // read too. With a BaseQuickAdapter, binding the last data row can also post a
            // load-more request.
            RecyclerView.ViewHolder holder = adapter.createViewHolder(list, adapter.getItemViewType(i));
            adapter.bindViewHolder(holder, i);
            TextView text = holder.itemView.findViewById(id);
            // Rows without that view, such as a header, add nothing, so the result can be shorter
            // than the item count.
            if (text != null) {
                texts.add(text.getText().toString());
            }
        }
        return texts;
    }
}
