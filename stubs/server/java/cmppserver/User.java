// Stand-in backend: one registered user of the app.
package cmppserver;

public class User {
    public String appuser_id;
    public String telephone;
    public String password;
    public String access_token;
    public String name;
    public int sex;
    public String identity;
    public String headimg_mid;
    public String description;
    public String wechat;
    public String qq;
    public String location;
    public int ca_status;
    /** The certification application: its type and image ids joined by "_". */
    public int ca_type;
    public String image_mids;
    /** How often other users reported this one. */
    public int reports;
}
