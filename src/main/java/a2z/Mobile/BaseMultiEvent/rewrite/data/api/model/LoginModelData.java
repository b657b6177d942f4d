/*
 * Concrete LoginModel plus the Gson TypeAdapter that LoginModel.typeAdapter returns. write emits a
 * JSON object with the keys MemberID, Password, EmailAddress, BadgeID, ECode, IntegrationType and
 * LoginType in that order. read accepts those keys in any order, skips other keys and builds a
 * LoginModelData, whose inherited constructor throws if any of the seven is still null.
 */
package a2z.Mobile.BaseMultiEvent.rewrite.data.api.model;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

final class LoginModelData extends LoginModelBase {

    /**
     * Only forwards to LoginModelBase, which owns the fields and the null checks.
     */
    LoginModelData(
            String MemberID,
            String Password,
            String EmailAddress,
            String BadgeID,
            String ECode,
            String IntegrationType,
            String LoginType) {
        super(MemberID, Password, EmailAddress, BadgeID, ECode, IntegrationType, LoginType);
    }

    public static final class LoginModelTypeAdapter extends TypeAdapter<LoginModel> {

        private final TypeAdapter<String> memberIdAdapter;
        private final TypeAdapter<String> passwordAdapter;
        private final TypeAdapter<String> emailAddressAdapter;
        private final TypeAdapter<String> badgeIdAdapter;
        private final TypeAdapter<String> eCodeAdapter;
        private final TypeAdapter<String> integrationTypeAdapter;
        private final TypeAdapter<String> loginTypeAdapter;
        /**
         * Never reassigned in the shown code; read uses them only as starting values, so every key
         * starts out null on each parse.
         */
        private String memberId = null;
        private String password = null;
        private String emailAddress = null;
        private String badgeId = null;
        private String eCode = null;
        private String integrationType = null;
        private String loginType = null;

        /**
         * Each adapter comes from gson.getAdapter(String.class), so values are encoded and decoded
         * as plain JSON strings under the given Gson's settings.
         */
        public LoginModelTypeAdapter(Gson gson) {
            this.memberIdAdapter = gson.getAdapter(String.class);
            this.passwordAdapter = gson.getAdapter(String.class);
            this.emailAddressAdapter = gson.getAdapter(String.class);
            this.badgeIdAdapter = gson.getAdapter(String.class);
            this.eCodeAdapter = gson.getAdapter(String.class);
            this.integrationTypeAdapter = gson.getAdapter(String.class);
            this.loginTypeAdapter = gson.getAdapter(String.class);
        }

        @Override
        public void write(JsonWriter out, LoginModel object) throws IOException {
            // A null model is written as JSON null, matching the null check at the top of read.
            if (object == null) {
                out.nullValue();
                return;
            }
            out.beginObject();
            out.name("MemberID");
            memberIdAdapter.write(out, object.getMemberId());
            out.name("Password");
            passwordAdapter.write(out, object.getPassword());
            out.name("EmailAddress");
            emailAddressAdapter.write(out, object.getEmailAddress());
            out.name("BadgeID");
            badgeIdAdapter.write(out, object.getBadgeId());
            out.name("ECode");
            eCodeAdapter.write(out, object.getECode());
            out.name("IntegrationType");
            integrationTypeAdapter.write(out, object.getIntegrationType());
            out.name("LoginType");
            loginTypeAdapter.write(out, object.getLoginType());
            out.endObject();
        }

        @Override
        public LoginModel read(JsonReader in) throws IOException {
            // A top-level JSON null gives a null LoginModel instead of an exception.
            if (in.peek() == JsonToken.NULL) {
                in.nextNull();
                return null;
            }
            in.beginObject();
            String memberId = this.memberId;
            String password = this.password;
            String emailAddress = this.emailAddress;
            String badgeId = this.badgeId;
            String eCode = this.eCode;
            String integrationType = this.integrationType;
            String loginType = this.loginType;
            while (in.hasNext()) {
                String _name = in.nextName();
                // A JSON null value is consumed and the field stays null, so "BadgeID":null leads
                // to NullPointerException "Null BadgeID" at construction.
                if (in.peek() == JsonToken.NULL) {
                    in.nextNull();
                    continue;
                }
                // Keys must match the exact, case-sensitive names that write uses; if a key
                // repeats, its last value wins.
                switch (_name) {
                    case "MemberID": {
                        memberId = this.memberIdAdapter.read(in);
                        break;
                    }
                    case "Password": {
                        password = this.passwordAdapter.read(in);
                        break;
                    }
                    case "EmailAddress": {
                        emailAddress = this.emailAddressAdapter.read(in);
                        break;
                    }
                    case "BadgeID": {
                        badgeId = this.badgeIdAdapter.read(in);
                        break;
                    }
                    case "ECode": {
                        eCode = this.eCodeAdapter.read(in);
                        break;
                    }
                    case "IntegrationType": {
                        integrationType = this.integrationTypeAdapter.read(in);
                        break;
                    }
                    case "LoginType": {
                        loginType = this.loginTypeAdapter.read(in);
                        break;
                    }
                    default: {
                        // Skips the whole value of an unknown key, nested content included, so the
                        // reader stays in place for the next name.
                        in.skipValue();
                    }
                }
            }
            in.endObject();
            // The defaultBuilder defaults do not apply here: a JSON object without ECode fails
            // with "Null ECode" instead of getting an empty string.
            return new LoginModelData(
                    memberId, password, emailAddress, badgeId, eCode, integrationType, loginType
            );
        }
    }

}
