// Stand-in for androidx.room.util.TableInfo.ForeignKey (short name o.q.a0.c): the tables have no
// foreign keys, so it is only the element type of TableInfo's empty set.
package o.q.a0;

public class c {
}
