// Stand-in for androidx.room.util.TableInfo.Index (short name o.q.a0.e): the tables have no
// indices, so it is only the element type of TableInfo's empty set.
package o.q.a0;

public class e {
}
