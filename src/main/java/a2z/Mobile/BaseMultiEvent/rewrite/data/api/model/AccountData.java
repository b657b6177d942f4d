/*
 * Concrete account type plus a Gson TypeAdapter that maps an Account to and from a JSON object
 * with the keys Email, Password, FName and LName. write emits all four keys in that order. read
 * accepts them in any order, skips unknown keys and passes the collected strings to the
 * AccountData constructor, which rejects any that are still null.
 */
package a2z.Mobile.BaseMultiEvent.rewrite.data.api.model;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

final class AccountData extends AbstractAccount {
    AccountData(
            String Email,
            String Password,
            String FName,
            String LName) {
        super(Email, Password, FName, LName);
    }

    public static final class AccountTypeAdapter extends TypeAdapter<Account> {

        private final TypeAdapter<String> emailAdapter;
        private final TypeAdapter<String> passwordAdapter;
        private final TypeAdapter<String> firstNameAdapter;
        private final TypeAdapter<String> lastNameAdapter;
        /**
         * These are never reassigned in the shown code; read copies them as starting values, so a
         * key missing from the JSON leaves its value null.
         */
        private String email = null;
        private String password = null;
        private String firstName = null;
        private String lastName = null;

        public AccountTypeAdapter(Gson gson) {
            this.emailAdapter = gson.getAdapter(String.class);
            this.passwordAdapter = gson.getAdapter(String.class);
            this.firstNameAdapter = gson.getAdapter(String.class);
            this.lastNameAdapter = gson.getAdapter(String.class);
        }

        @Override
        public void write(JsonWriter out, Account object) throws IOException {
            // A null Account is written as JSON null rather than an empty object, and read turns
            // that back into null.
            if (object == null) {
                out.nullValue();
                return;
            }
            out.beginObject();
            out.name("Email");
            emailAdapter.write(out, object.getEmail());
            out.name("Password");
            passwordAdapter.write(out, object.getPassword());
            out.name("FName");
            firstNameAdapter.write(out, object.getFirstName());
            out.name("LName");
            lastNameAdapter.write(out, object.getLastName());
            out.endObject();
        }

        @Override
        public Account read(JsonReader in) throws IOException {
            if (in.peek() == JsonToken.NULL) {
                in.nextNull();
                return null;
            }
            in.beginObject();
            String email = this.email;
            String password = this.password;
            String firstName = this.firstName;
            String lastName = this.lastName;
            while (in.hasNext()) {
                String _name = in.nextName();
                // An explicit JSON null is consumed and ignored, so the value stays null; for
                // example "Email":null ends in NullPointerException "Null Email".
                if (in.peek() == JsonToken.NULL) {
                    in.nextNull();
                    continue;
                }
                // A repeated key overwrites the value read before it, so the last occurrence wins.
                switch (_name) {
                    case "Email": {
                        email = this.emailAdapter.read(in);
                        break;
                    }
                    case "Password": {
                        password = this.passwordAdapter.read(in);
                        break;
                    }
                    case "FName": {
                        firstName = this.firstNameAdapter.read(in);
                        break;
                    }
                    case "LName": {
                        lastName = this.lastNameAdapter.read(in);
                        break;
                    }
                    default: {
                        // skipValue consumes the whole value, nested objects or arrays included,
                        // so extra keys do not break parsing.
                        in.skipValue();
                    }
                }
            }
            in.endObject();
            // Runs the AbstractAccount null checks, so an object missing any of the four keys
            // throws NullPointerException instead of returning a partial account.
            return new AccountData(
                    email, password, firstName, lastName
            );
        }
    }
}
