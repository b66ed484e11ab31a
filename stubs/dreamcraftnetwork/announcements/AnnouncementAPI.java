// Stand-in for the Announcements API: initialize only notes the mod id; it opens no connection.
package dreamcraftnetwork.announcements;

import java.util.ArrayList;
import java.util.List;

public class AnnouncementAPI {
    public static final List<String> INITIALIZED = new ArrayList<>();
    public static void initialize(String modId) { INITIALIZED.add(modId); }
}
