// Stand-in for the app-level androidx.databinding.DataBinderMapperImpl that the data-binding compiler generates in
// the application module: the mapper DataBindingUtil uses, merging the app's mapper and (through its
// collectDependencies) those of every library module. The app's mapper is loaded by name, as the real merged
// mapper loads feature mappers, so the runtime builds before every binding of the app does.
package androidx.databinding;

public class DataBinderMapperImpl extends MergedDataBinderMapper {

    DataBinderMapperImpl() {
        try {
            addMapper((DataBinderMapper) Class.forName("com.obvadex.ecloud.DataBinderMapperImpl")
                    .getDeclaredConstructor().newInstance());
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("the app's data-binding mapper is not in the build", e);
        }
    }
}
