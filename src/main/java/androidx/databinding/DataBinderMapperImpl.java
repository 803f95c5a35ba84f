package androidx.databinding;

/**
 * Normally made by the data-binding compiler: DataBindingUtil creates this class by name. It adds
 * the mapper of io.galvafen.core's widget layouts (with its dependencies) until the app's own
 * mapper, com.ixvevex.app.DataBinderMapperImpl, joins the build with its screens.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
    DataBinderMapperImpl() {
        addMapper(new io.galvafen.core.DataBinderMapperImpl());
    }
}
