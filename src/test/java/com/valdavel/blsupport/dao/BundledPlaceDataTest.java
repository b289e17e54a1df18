/*
 * Starts the address, hotel-city and station imports, waits until each store reports rows, then
 * queries each store and the air-city cache by name, initials and code. It then builds a version-2
 * station SQLite file and serves it from the test server. StationRepository.checkUpdate is called
 * with announced versions 1, 2 and 3, and a download counter shows that only a version above the
 * current data fetches the file. The stored copy ends stamped with the announced version.
 */
package com.valdavel.blsupport.dao;

import android.database.sqlite.SQLiteDatabase;

import com.valdavel.basiclibrary.base.BaseApplication;
import com.valdavel.basiclibrary.dbBeans.AirCityBean;
import com.valdavel.basiclibrary.dbBeans.HotelCityBean;
import com.valdavel.basiclibrary.dbBeans.StationBean;
import com.valdavel.starcard.AppTestSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static com.valdavel.blsupport.dao.LocalStoresJobTest.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * The region, hotel-city, station and air-city lists imported from the bundled assets, and a newer
 * station database downloaded from the server replacing the bundled stations. One test, as the
 * importers keep the databases directory of the first app they meet.
 */
@RunWith(RobolectricTestRunner.class)
public class BundledPlaceDataTest {

    @Test
    public void thePlaceListsLoadFromTheBundledDataAndANewerStationListReplacesThem() throws Exception {
        StationRepository stations = StationRepository.getInstance();
        AddressDb.getInstance().loadFromAssets();
        HotelCityDao.getInstance().importFromAssets();
        stations.importBundledStations();
        // The imports are not taken as finished on return, so all three counts must be non-zero
        // before any query runs.
        await(() -> AddressDb.getInstance().count() > 0 && HotelCityDao.getInstance().count() > 0 && stations.count() > 0);

        assertEquals("110101", AddressDb.getInstance().queryCode("东城区", "110100"));
        // The same district name under another parent code yields "0", so a lookup needs the name
        // and the parent to match.
        assertEquals("0", AddressDb.getInstance().queryCode("东城区", "310100"));

        List<HotelCityBean> hotels = HotelCityDao.getInstance().getAll();
        // Three header rows come before the real hotel cities.
        assertEquals(Arrays.asList("定位", "热门", "港台"), Arrays.asList(hotels.get(0).getName(), hotels.get(1).getName(), hotels.get(2).getName()));
        List<HotelCityBean> hz = HotelCityDao.getInstance().searchCities("hz");
        assertEquals("杭州", hz.get(0).getName());
        assertEquals("330100", hz.get(0).getCityCode());

        // An initials search returns every station whose match text fits, in the stored order.
        assertEquals(Arrays.asList("北京", "北京南", "北京西"), names(stations.searchStations("bj")));
        assertEquals("SHH", stations.findByName("上海").getStationCode());
        assertEquals("热门", stations.getCityList(false).get(1).getStationName());

        List<AirCityBean> air = AirCityCache.getInstance().getCityList();
        assertEquals("热门", air.get(1).getName());
        assertEquals("BJS", AirCityCache.getInstance().searchCities("bj").get(0).getThreeCode());
        assertEquals("SHA", AirCityCache.getInstance().findCity("上海").getThreeCode());

        // the server publishes version 2 of the station data as a SQLite file
        File published = new File(BaseApplication.getAppContext().getCacheDir(), "Stations-2.db");
        SQLiteDatabase db = SQLiteDatabase.openOrCreateDatabase(published, null);
        db.execSQL("create table trainStops (stationName text, stationCode text, \"match\" text)");
        db.execSQL("insert into trainStops values (?, ?, ?)", new Object[]{"雄安", "IQP", "xa"});
        db.execSQL("insert into trainStops values (?, ?, ?)", new Object[]{"北京", "BJP", "bj"});
        // The file carries its own version stamp, which the last step compares with the announced
        // version.
        db.setVersion(2);
        db.close();
        final byte[] bytes = Files.readAllBytes(published.toPath());
        // A one-element array lets the route lambda count requests while the captured variable
        // stays effectively final.
        final int[] downloads = new int[1];
        AppTestSupport.server().route("/download/Stations-2.db", call -> {
            downloads[0]++;
            return bytes;
        });
        String url = AppTestSupport.server().url() + "/download/Stations-2.db";

        // Version 1 is not above the current station data, so no request should reach the route;
        // settle(200) gives a stray request time to arrive before the count is checked.
        stations.checkUpdate(url, 1);
        AppTestSupport.settle(200);
        assertEquals(0, downloads[0]);
        stations.checkUpdate(url, 2);
        // Exactly two rows means the downloaded list replaced the bundled one rather than adding
        // to it, which the empty "sh" search confirms.
        await(() -> stations.count() == 2);
        assertEquals(1, downloads[0]);
        assertEquals("IQP", stations.findByName("雄安").getStationCode());
        assertTrue(stations.searchStations("sh").isEmpty());

        // a file stamped lower than the version announced is taken up to that version
        stations.checkUpdate(url, 3);
        // The updated station data is read from Stations.db in the app's databases directory, not
        // from the cache file that was served.
        File stored = BaseApplication.getAppContext().getDatabasePath("Stations.db");
        // Version 3 is announced while the served file says 2: a second download happens, and the
        // stored file's version becomes 3.
        await(() -> downloads[0] == 2 && version(stored) == 3);
    }

    /**
     * Opens read-only and always closes, so polling this many times does not leave handles open.
     */
    static int version(File file) {
        SQLiteDatabase db = SQLiteDatabase.openDatabase(file.getPath(), null, SQLiteDatabase.OPEN_READONLY);
        try {
            return db.getVersion();
        } finally {
            db.close();
        }
    }

    static List<String> names(List<StationBean> list) {
        List<String> out = new ArrayList<>();
        for (StationBean s : list) {
            out.add(s.getStationName());
        }
        return out;
    }
}
