/*
 * Holds a topic's comment list as nested value types: the reply wraps a DataEntity, which holds
 * CommentsEntity items, each with an author UserEntity. Only the comment and user types are
 * Parcelable, so a whole comment, user included, can travel inside an Intent or Bundle. A comment
 * writes its id, content and time strings, then its two counts, then its user as a nested
 * parcelable, and its Parcel constructor reads them back in that same order. There are getters and
 * no setters, so a comment rebuilt from a Parcel keeps the values that were written.
 */
package com.dradazo.cmpp.network.resp.topic;

import android.os.Parcel;
import android.os.Parcelable;

import com.dradazo.cmpp.network.resp.BaseResp;

import java.util.List;

public class TopicCommentsResp extends BaseResp {

    /**
     * Nothing in this class assigns data, so it stays null unless filled from outside; check it
     * before calling getComments.
     */
    private DataEntity data;

    public DataEntity getData() {
        return data;
    }

    public static class DataEntity {

        /**
         * May be null or empty; no default list is created here.
         */
        private List<CommentsEntity> comments;

        public List<CommentsEntity> getComments() {
            return comments;
        }

        /**
         * Parcelable, because the comment lists hand one comment to TopicCommentDetailsActivity
         * as an extra.
         */
        public static class CommentsEntity implements Parcelable {

            private String id;
            private String content;
            private String time;
            private int rate_count;
            private int reply_count;
            private UserEntity user;

            public String getId() {
                return id;
            }

            public String getContent() {
                return content;
            }

            public String getTime() {
                return time;
            }

            public int getRate_count() {
                return rate_count;
            }

            public int getReply_count() {
                return reply_count;
            }

            public UserEntity getUser() {
                return user;
            }

            /**
             * Reads the fields in exactly the order writeToParcel writes them; adding or moving a
             * field means changing both places, or later values shift into the wrong fields. The
             * user is read with UserEntity's class loader so that its CREATOR can be found.
             */
            protected CommentsEntity(Parcel in) {
                id = in.readString();
                content = in.readString();
                time = in.readString();
                rate_count = in.readInt();
                reply_count = in.readInt();
                user = in.readParcelable(UserEntity.class.getClassLoader());
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeString(id);
                dest.writeString(content);
                dest.writeString(time);
                dest.writeInt(rate_count);
                dest.writeInt(reply_count);
                // writeParcelable writes the class name before the data and writes a null marker
                // for a null user, so a comment with no user comes back with user null.
                dest.writeParcelable(user, flags);
            }

            @Override
            public int describeContents() {
                return 0;
            }

            /**
             * Android requires this static CREATOR field to rebuild comments from a Parcel and to
             * size arrays of them.
             */
            public static final Creator<CommentsEntity> CREATOR = new Creator<CommentsEntity>() {
                @Override
                public CommentsEntity createFromParcel(Parcel in) {
                    return new CommentsEntity(in);
                }

                @Override
                public CommentsEntity[] newArray(int size) {
                    return new CommentsEntity[size];
                }
            };

            public static class UserEntity implements Parcelable {

                private String user_id;
                private String user_name;
                private String user_avatar;

                public String getUser_id() {
                    return user_id;
                }

                public String getUser_name() {
                    return user_name;
                }

                public String getUser_avatar() {
                    return user_avatar;
                }

                /**
                 * Same order as writeToParcel: id, name, then avatar; each of the three strings
                 * may be null.
                 */
                protected UserEntity(Parcel in) {
                    user_id = in.readString();
                    user_name = in.readString();
                    user_avatar = in.readString();
                }

                @Override
                public void writeToParcel(Parcel dest, int flags) {
                    dest.writeString(user_id);
                    dest.writeString(user_name);
                    dest.writeString(user_avatar);
                }

                @Override
                public int describeContents() {
                    return 0;
                }

                public static final Creator<UserEntity> CREATOR = new Creator<UserEntity>() {
                    @Override
                    public UserEntity createFromParcel(Parcel in) {
                        return new UserEntity(in);
                    }

                    @Override
                    public UserEntity[] newArray(int size) {
                        return new UserEntity[size];
                    }
                };
            }
        }
    }
}
