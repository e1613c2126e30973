/*
 * Checks what the models give for values never set: FirebaseDriver getters turn empty or unset
 * strings into fixed defaults, a NavDrawerItem equals its own title string, and Gson leaves keys
 * missing from the JSON at the model's own defaults.
 */
package com.sollavik.transport.pojo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.google.gson.Gson;
import com.sollavik.transport.pojo.SchoolBusTracking.SchoolModel;
import com.sollavik.transport.pojo.login.Bus;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ModelsTest {

    @Test
    public void firebaseDriverReadsMissingValuesAsDefaults() {
        FirebaseDriver driver = new FirebaseDriver();
        // An empty string counts as unset, so the getter gives "off" rather than "".
        driver.setGps_on_status("");
        assertEquals("off", driver.getGps_on_status());
        assertEquals("false", driver.getTrack_status());
        assertEquals("0", driver.getVersion_name());
        assertEquals("false", driver.getIs_login());
        // Unlike the fields above, this one has no default and stays null.
        assertNull(driver.getIs_tracking_enabled());
        driver.setGps_on_status("on");
        assertEquals("on", driver.getGps_on_status());
    }

    @Test
    public void navDrawerItemEqualsItsTitleOrItself() {
        NavDrawerItem item = new NavDrawerItem(false, "Track bus", true, "1.0");
        assertTrue(item.equals("Track bus"));
        assertFalse(item.equals("Students"));
        assertFalse(new NavDrawerItem().equals("Track bus"));
        // Equality is not by fields: another item with the same values is not equal, only the item
        // itself or its title string.
        assertFalse(item.equals(new NavDrawerItem(false, "Track bus", true, "1.0")));
        assertTrue(item.equals(item));
    }

    @Test
    public void gsonKeepsTheModelsDefaultsForMissingKeys() {
        Gson gson = new Gson();
        Bus bus = gson.fromJson("{\"bus_id\":\"2\"}", Bus.class);
        assertEquals("2", bus.getBusId());
        assertEquals("", bus.getBusRouteId());
        assertNull(bus.getBusshift());
        assertFalse(bus.is_running());

        SchoolModel model = gson.fromJson("{\"status\":false}", SchoolModel.class);
        // The key "status" does not set the stop flag, so the flag keeps its default of true; only
        // "is_stop" sets it, as the last line shows.
        assertTrue(model.getIsStop());
        model.setStop(false);
        assertFalse(model.getIsStop());
        assertFalse(gson.fromJson("{\"is_stop\":false}", SchoolModel.class).getIsStop());
    }
}
