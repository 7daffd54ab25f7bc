// Stand-in for the Spices app's backend database: the rows the stand-in server (SpiceServer) keeps
// in memory. Seed rows are read from seed.json with snake_case keys (category_id -> categoryId).
package backend;

import java.util.ArrayList;
import java.util.List;

public final class Records {

    private Records() {
    }

    /** Image names are files in stubs/server/images, or "uploads/N.jpg" for decoded uploads. */
    public static class Category {
        public String categoryId;
        public String category;
        public String image;
    }

    public static class Location {
        public String locationId;
        public String location;
    }

    public static class Detail {
        public String item;
        public String value;
    }

    public static class Rate {
        public String rateId;
        public String dateOfAuction;
        public String categoryId;
        public String category;
        public String auctionName;
        public String noOfLots;
        public String quantityArrived;
        public String quantitySold;
        public String maxPrice;
        public String averagePrice;
        public String image;
        public List<Detail> details = new ArrayList<>();
    }

    public static class Auction {
        public String bDate;
        public String pDate;
    }

    public static class Product {
        public String productId;
        public String categoryId;
        public String productName;
        public String image;
        public List<Detail> details = new ArrayList<>();
    }

    public static class User {
        public String id;
        public String name;
        public String phoneNo;
        public String place;
        public String otp;
        /** Set by phone_change; becomes phoneNo when verify_user confirms it. */
        public String pendingPhone;
        public boolean verified;
    }

    /** A listing; unit and quantityUnit are "1" Ton, "2" Kilo Gram, "3" Gram. */
    public static class Spice {
        public String id;
        public String userId;
        public String categoryId;
        public String quality;
        public String quantity;
        public String quantityUnit;
        public String price;
        public String unit;
        public String place;
        public String description;
        public String addedDate;
        public List<String> images = new ArrayList<>();
        public boolean sold;
        public boolean deleted;
    }

    public static class Enquiry {
        public String spiceId;
        public String userId;
        public String name;
        public String phoneNo;
        public String enquiry;
        public String date;
    }

    public static class Requirement {
        public String id;
        public String userId;
        public String categoryId;
        public String category;
        public String grade;
        public String quantity;
        public String shortDescription;
        public String location;
        public String name;
        public String phoneNo;
        public String addedDate;
    }

    /** A classified advertisement request (shop/advertisement_add). */
    public static class Classified {
        public String userId;
        public String requirement;
        public String date;
    }

    /** A shop enquiry about selected products (shop/requiremnt_add). */
    public static class ShopRequest {
        public String userId;
        public String message;
        public List<String> productIds = new ArrayList<>();
        public String date;
    }

    /** The layout of seed.json. */
    public static class Seed {
        public List<Category> categories = new ArrayList<>();
        public List<Location> locations = new ArrayList<>();
        public List<String> units = new ArrayList<>();
        public Auction liveAuction = new Auction();
        public List<String> slider = new ArrayList<>();
        public List<String> shopBanner = new ArrayList<>();
        public List<String> advertisements = new ArrayList<>();
        public List<Rate> marketRates = new ArrayList<>();
        public List<Product> products = new ArrayList<>();
        public List<User> users = new ArrayList<>();
        public List<Spice> spices = new ArrayList<>();
        public List<Enquiry> enquiries = new ArrayList<>();
        public List<Requirement> requirements = new ArrayList<>();
    }
}
