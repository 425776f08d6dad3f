// Stand-in for butterknife (not served by any registry): only the members this project calls.
package butterknife;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/** Marks a field with the id of the view it stands for; the project looks its views up itself. */
@Retention(RetentionPolicy.RUNTIME) @Target(ElementType.FIELD)
public @interface BindView {
    int value();
}
