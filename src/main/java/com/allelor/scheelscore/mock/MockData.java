/*
 * Builds fixed sample DTOs through their builders for use as fake service responses. Each
 * single-item method fills every field with a hard-coded value except the id, which comes from the
 * caller. Each list method builds one such object with id 1 as a template. It then starts every
 * entry from that template with a copy builder and overrides the id, plus the name, title or flags
 * for some types. Boolean flags on stories and offers are drawn from the shared random field, so
 * those values differ between calls and runs.
 */
package com.allelor.scheelscore.mock;

import com.allelor.scheelscore.dto.beacon.Beacon;
import com.allelor.scheelscore.dto.department.Department;
import com.allelor.scheelscore.dto.device.Device;
import com.allelor.scheelscore.dto.event.Event;
import com.allelor.scheelscore.dto.home.Home;
import com.allelor.scheelscore.dto.home.Section;
import com.allelor.scheelscore.dto.offer.Offer;
import com.allelor.scheelscore.dto.store.Store;
import com.allelor.scheelscore.dto.story.Story;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Random;

public class MockData {

    /**
     * Shared unseeded generator behind the featured, instore and online flags. Because it is
     * public and not final, it can be replaced with a seeded Random to make those flags
     * repeatable.
     */
    public static Random random = new Random();

    /**
     * Echoes the given device unchanged, so a put answers with exactly what was sent; null in
     * gives null out.
     */
    public static Device getDevice(Device device) {
        return device;
    }

    /**
     * Only the id follows the argument, and every other field is a constant. getStores uses
     * getStore(1) as its template. addressExt is null rather than an empty string.
     */
    public static Store getStore(int storeId) {
        return new Store.Builder()
                .withId(storeId)
                .withName("Summit Outfitters")
                .withWebsite("http://www.summit.example")
                .withPhone("(555) 555-0100")
                .withAddress("100 Example Ave")
                .withAddressExt(null)
                .withCity("Fargo")
                .withState("ND")
                .withZip("58103")
                .withHours("9:00AM - 9:00PM")
                .withLatitude(46.85735)
                .withLongitude(-96.863156)
                .build();
    }

    /**
     * Builds the home sections in the order offers, events, blogs, shop. Each image list comes
     * from Arrays.asList, so it is fixed-size and throws on add or remove.
     */
    private static List<Section> getSections() {
        List<Section> homeSections = new ArrayList<>();

        Section offers = new Section.Builder()
                .withSlug("current_offers")
                .withTitle("Current Offers")
                .withImage(Arrays.asList("http://bloximages.chicago2.vip.townnews.com/wcfcourier.com/content/tncms/assets/v3/editorial/9/34/93456a6c-7169-11e2-b7f6-0019bb2963f4/51141689e9130.preview-620.jpg"))
                .build();

        Section events = new Section.Builder()
                .withSlug("upcoming_events")
                .withTitle("Upcoming Events")
                .withImage(Arrays.asList("http://loveofhockey.areavoices.com/files/2013/04/ForceHuddle.png"))
                .build();

        Section blogs = new Section.Builder()
                .withSlug("expert_blogs")
                .withTitle("Expert Blogs")
                .withImage(Arrays.asList("http://www.midlandmagicsoftball.pointstreaksites.com/img/site_images/1541/uploaded_images/resize/scheels_sports.jpg"))
                .build();

        Section shop = new Section.Builder()
                .withSlug("shop_scheels")
                .withTitle("Shop Summit")
                .withImage(Arrays.asList("http://cmsimg.argusleader.com/apps/pbcsi.dll/bilde?Site=DF&Date=20130712&Category=NEWS&ArtNo=307120024&Ref=AR&MaxW=640&Border=0&Zoning-limbo-can-t-slow-Scheels-remodel"))
                .build();

        // Insertion order sets the list order that getHome passes on in the home.
        homeSections.add(offers);
        homeSections.add(events);
        homeSections.add(blogs);
        homeSections.add(shop);

        return homeSections;
    }

    /**
     * The storeId reaches only the embedded store; the four sections are the same for every id.
     */
    public static Home getHome(int storeId) {
        return new Home.Builder()
                .withStore(getStore(storeId))
                .withSections(getSections())
                .build();
    }

    /**
     * Returns size stores with ids 1..size; a size of zero or less gives an empty list. For size 3
     * the names are Summit Outfitters-0, -1 and -2 and the zips are 58103-0, -1 and -2, so each
     * suffix is one less than its id.
     */
    public static List<Store> getStores(int size) {
        List<Store> stores = new ArrayList<>();

        // The template is built once before the loop, so every suffix is appended to the
        // template's name and zip and never to the previous entry's.
        Store copyRef = getStore(1);

        for(int i = 0; i < size; i++) {
            Store.Builder entry = new Store.Builder(copyRef)
                    .withId(i+1)
                    .withName(String.format("%s-%d", copyRef.getName(), i))
                    .withZip(String.format("%s-%d", copyRef.getZip(), i));

            stores.add(entry.build());
        }

        return stores;
    }

    /**
     * Every department gets the same name and unselected set to false; only the id follows the
     * argument.
     */
    public static Department getDepartment(int departmentId) {
        return new Department.Builder()
                .withId(departmentId)
                .withUnselected(false)
                .withName("Department")
                .build();
    }

    /**
     * Returns count departments with ids 1..count; a count of zero or less yields an empty list.
     */
    public static List<Department> getDepartments(int count) {
        Department copyRef = getDepartment(1);

        List<Department> departments = new ArrayList<>();

        for(int i = 0; i < count; i++) {
            // Only the id is overridden, so entries differ from the template in id alone.
            Department.Builder entry = new Department.Builder(copyRef).withId(i+1);

            departments.add(entry.build());
        }

        return departments;
    }

    /**
     * Returns the same three beacons on every call, all in store 1, each pointing at one content
     * type: story 46, event 225 and offer 226. The minor values are strings and do not follow id
     * order: ids 1, 2 and 3 carry minors "1", "6" and "4".
     */
    public static List<Beacon> getBeacons() {
        List<Beacon> beacons = new ArrayList<>();

        Beacon athletics = new Beacon.Builder()
                .withId(1)
                .withStoreId(1)
                .withMinor("1")
                .withRefType("story")
                .withRefId(46)
                .withPlacement("FA01 - Mens Athletic")
                .build();

        Beacon gear = new Beacon.Builder()
                .withId(2)
                .withStoreId(1)
                .withMinor("6")
                .withRefType("event")
                .withRefId(225)
                .withPlacement("FA03 - Hunting - Upland Gear")
                .build();

        Beacon office = new Beacon.Builder()
                .withId(3)
                .withStoreId(1)
                .withMinor("4")
                .withRefType("offer")
                .withRefId(226)
                .withPlacement("FA04 - Dana's Office")
                .build();

        // Order of addition sets the list order, which is ids 1, 2, 3.
        beacons.add(athletics);
        beacons.add(gear);
        beacons.add(office);

        return beacons;
    }

    /**
     * Only the id follows the argument. featured is drawn from random on each call, and the
     * content is the HTML from getHtmlIpsum.
     */
    public static Story getStory(int storyId) {
        return new Story.Builder()
                .withId(storyId)
                .withIcon("http://cdn-img.easyicon.net/png/5346/534671.png")
                .withImages(Arrays.asList(
                        "http://resources2.news.com.au/images/2014/05/19/1226922/933050-16663630-db2a-11e3-b6f8-10f8bd0584b3.jpg",
                        "http://vignette4.wikia.nocookie.net/rifftrax/images/d/d8/Katniss-everdeen-gallery.jpg/revision/latest?cb=20140625224702",
                        "http://www.self.com/wp-content/uploads/2013/11/KatnissEverdeenShoulders-595.jpg"
                ))
                .withTitle("Have we found our Mockingjay?")
                .withNotification("Story Notification")
                .withContent(getHtmlIpsum())
                .withFeatured(random.nextBoolean())
                .build();
    }

    /**
     * Entries get ids copyRef.getId()+i, so 1..size, and titles prefixed by their loop index. Size
     * 2 gives "0-Have we found our Mockingjay?" and "1-Have we found our Mockingjay?". featured is
     * drawn again for each entry, so the template's own draw never reaches the list.
     */
    public static List<Story> getStories(int size) {
        Story copyRef = getStory(1);

        List<Story> stories = new ArrayList<>();

        for(int i = 0; i < size; i++) {
            Story.Builder entry = new Story.Builder(copyRef)
                    .withId(copyRef.getId() + i)
                    .withTitle(String.format("%d-%s", i, copyRef.getTitle()))
                    .withFeatured(random.nextBoolean());

            stories.add(entry.build());
        }

        return stories;
    }

    /**
     * Builds a link-type offer whose instore and online flags are drawn independently, so any of
     * the four true/false combinations can occur. The expiry is a fixed string, not a time
     * relative to the call.
     */
    public static Offer getOffer(int offerId) {
        Offer.Builder offer = new Offer.Builder()
                .withId(offerId)
                .withTitle("20% off miss me")
                .withNotification("Offer Notification")
                .withInstore(random.nextBoolean())
                .withOnline(random.nextBoolean())
                .withType("link")
                .withUrl("http://s7d3.scene7.com/s7viewers/html5/eCatalogViewer.html?emailurl=http://s7d3.scene7.com/s7/emailFriend&serverUrl=http://s7d3.scene7.com/is/image/&config=Summit/Cross%2DBrowser%2D2&contenturl=http://s7d3.scene7.com/skins/&asset=Summit/Fitness%5F2015")
                .withImage("http://maxcdnhtsffpullzone.howtoshopforfree.netdna-cdn.com/wp-content/uploads/2015/06/Target-Cartwheel.png")
                .withExpiresAt("2021-01-01T05:59:59+0000");
        return offer.build();
    }

    /**
     * Entries get ids 1..size and fresh instore and online draws. The title is not overridden, so
     * entries differ only in id and flags.
     */
    public static List<Offer> getOffers(int size) {
        Offer copyRef = getOffer(1);

        List<Offer> offers = new ArrayList<>();

        for(int i = 0; i < size; i++) {
            Offer.Builder entry = new Offer.Builder(copyRef)
                    .withInstore(random.nextBoolean())
                    .withOnline(random.nextBoolean())
                    .withId(copyRef.getId()+i);

            offers.add(entry.build());
        }

        return offers;
    }

    /**
     * Start, end and expiry are each a separate new Date(), so all three fall at about the moment
     * of the call and the event ends as it starts. Content breaks lines with \r\n, and
     * addressLine2 is an empty string, whereas the store's addressExt is null.
     */
    public static Event getEvent(int eventId) {
        Event.Builder event = new Event.Builder()
                .withId(eventId)
                .withTitle("Meet Kyle Emanuel and John Crockett")
                .withContent("Date: Wednesday, April 1st \r\n\r\nTime: 5:30-7:30pm\r\n\r\nLocation: Purpur Arena (1122 7th Ave S, Grand Forks)\r\n\r\nCost: Free\r\n\r\nAge: Must be 18 years told to participate or have a parent/guardian present.\r\n\r\nJoin us at Purpur Arena to demo the new bats of the season. Meet and visit with SUMMIT Experts!\r\n\r\n- 20% off bats for those who attend\r\n- Baseball and Fast Pitch Softball Bats\r\n- Test your skills and sign up for prizes")
                .withLatitude(46.85735)
                .withLongitude(-96.863156)
                .withAddressName("Fargo Summit")
                .withAddressLine1("200 Example Ave")
                .withAddressLine2("")
                .withCity("Fargo")
                .withState("ND")
                .withZip("58103")
                .withUrl("http://community.summit.example/events/get-trek-experience")
                .withIcon("http://cbssports.com/images/blogs/richard-sherman-arms-playoff.jpg")
                .withImage("http://cbssports.com/images/blogs/richard-sherman-arms-playoff.jpg")
                .withNotification("Event Notification")
                .withStartsAt(new Date())
                .withEndsAt(new Date())
                .withExpiresAt(new Date());

        return event.build();
    }

    /**
     * Dates are set only when the template is built and not per entry. Ids run 1..size, and titles
     * get an index prefix, such as "0-Meet Kyle Emanuel and John Crockett".
     */
    public static List<Event> getEvents(int size) {
        Event copyRef = getEvent(1);

        List<Event> events = new ArrayList<>();

        for(int i = 0; i < size; i++) {
            Event.Builder entry = new Event.Builder(copyRef)
                    .withId(copyRef.getId() + i)
                    .withTitle(String.format("%d-%s", i, copyRef.getTitle()));

            events.add(entry.build());
        }

        return events;
    }

    /**
     * Returns the same HTML text on every call: an h3 heading followed by five p paragraphs with
     * some b spans, joined by \n. getStory uses it as story content.
     */
    public static String getHtmlIpsum() {
        return "<h3>Welcome to the real-time Ipsum experience!</h3>\n" +
                "<p>Lorem ipsum dolor sit amet, consectetur adipiscing elit. Integer nec odio. " +
                "Praesent libero. Sed cursus ante dapibus diam. Sed nisi. Nulla quis sem at nibh " +
                "elementum imperdiet. Duis sagittis ipsum. <b>Lorem ipsum dolor sit amet, " +
                "consectetur adipiscing elit</b>. Praesent mauris. Fusce nec tellus sed augue semper porta. " +
                "Mauris massa. Vestibulum lacinia arcu eget nulla. " +
                "</p>\n\n<p>Class aptent taciti sociosqu ad litora torquent per conubia nostra, per inceptos himenaeos. " +
                "Curabitur sodales ligula in libero. Sed dignissim lacinia nunc. Curabitur tortor. " +
                "Pellentesque nibh. Aenean quam. In scelerisque sem at dolor. Maecenas mattis. Sed " +
                "convallis tristique sem. Proin ut ligula vel nunc egestas porttitor. Morbi lectus " +
                "risus, iaculis vel, suscipit quis, luctus non, massa. Fusce ac turpis quis ligula " +
                "lacinia aliquet. " +
                "</p>\n\n<p>Mauris ipsum. Nulla metus metus, ullamcorper vel, tincidunt sed, euismod in, " +
                "nibh. Quisque volutpat condimentum velit. Class aptent taciti sociosqu ad litora torquent " +
                "per conubia nostra, per inceptos himenaeos. Nam nec ante. Sed lacinia, urna non tincidunt " +
                "mattis, tortor neque adipiscing diam, a cursus ipsum ante quis turpis. Nulla facilisi. Ut " +
                "fringilla. Suspendisse potenti. Nunc feugiat mi a tellus consequat imperdiet. Vestibulum " +
                "sapien. Proin quam. " +
                "</p>\n\n<p>Etiam ultrices. Suspendisse in justo eu magna luctus suscipit. Sed lectus. " +
                "Integer euismod lacus luctus magna. Quisque cursus, metus vitae pharetra auctor, sem massa " +
                "mattis sem, at interdum magna augue eget diam. Vestibulum ante ipsum primis in faucibus orci " +
                "luctus et ultrices posuere cubilia Curae; Morbi lacinia molestie dui. Praesent blandit dolor. " +
                "Sed non quam. In vel mi sit amet augue congue elementum. Morbi in ipsum sit amet pede " +
                "facilisis laoreet. <b>Suspendisse in justo eu magna luctus suscipit</b>. Donec lacus nunc, viverra " +
                "nec, blandit vel, egestas et, augue. Vestibulum tincidunt malesuada tellus. " +
                "</p>\n\n<p>Ut ultrices ultrices enim. Curabitur sit amet mauris. Morbi in dui quis " +
                "est pulvinar ullamcorper. Nulla facilisi. Integer lacinia sollicitudin massa. " +
                "<b>Quisque cursus, metus vitae pharetra auctor, sem massa mattis sem, at interdum magna " +
                "augue eget diam</b>. Cras metus. Sed aliquet risus a tortor. Integer id quam. Morbi mi. " +
                "<b>Morbi in dui quis est pulvinar ullamcorper</b>. Quisque nisl felis, venenatis tristique, " +
                "dignissim in, ultrices sit amet, augue. Proin sodales libero eget ante. Nulla quam. " +
                "Aenean laoreet. Vestibulum nisi lectus, commodo ac, facilisis ac, ultricies eu, pede. " +
                "</p>";
    }

}
