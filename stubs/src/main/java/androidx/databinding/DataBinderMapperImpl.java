package androidx.databinding;

/*
 * Stand-in for the androidx.databinding.DataBinderMapperImpl that the data-binding compiler
 * generates into the app: it registers the app module's mapper (com.evnotra.mindfulness
 * .DataBinderMapperImpl, which brings the base adapters mapper as its dependency).
 */
class DataBinderMapperImpl extends MergedDataBinderMapper {
    DataBinderMapperImpl() {
        addMapper("com.evnotra.mindfulness.DataBinderMapperImpl");
    }
}
