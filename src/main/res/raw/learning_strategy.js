/*
 * The learning strategy: which words of the book are learned new and which are reviewed today,
 * in what order, and which pattern each problem gets. Run by
 * com.cyvofen.learning_strategy.core.JsRuntime (Rhino); its functions take and give JSON text.
 *
 * mode: {"newCount": today's new words, those learned today included; "slideWindowSize": words
 *        per run of the queue; "strategyAgency": {"listenStrategy": -1 off, 0 default, 1 on};
 *        "typeMode": "learning" once set}
 * problems: the book's words in roadmap order, each {"id"; "easy"; "spell": -1 unless spelt;
 *        "met": answered before; "newToday": first answered today; "doneToday": answered or
 *        killed today; "killed"; "stage": right answers in a row; "daysSince": days since the
 *        last answer}
 */

// Days a word rests after its last answer, by its stage; the last one holds for higher stages.
var REVIEW_INTERVALS = [1, 1, 2, 4, 7, 15, 30];

function isDue(p) {
    return p.daysSince >= REVIEW_INTERVALS[Math.min(p.stage, REVIEW_INTERVALS.length - 1)];
}

// Runs of up to size review words, then of new words, in turn.
function interleave(reviewIds, newIds, size) {
    var queue = [], r = 0, n = 0;
    while (r < reviewIds.length || n < newIds.length) {
        queue = queue.concat(reviewIds.slice(r, r + size), newIds.slice(n, n + size));
        r += size;
        n += size;
    }
    return queue;
}

// Today's remaining words: {"newIds", "reviewIds", "queue"}.
function sequence(modeJson, problemsJson) {
    var mode = JSON.parse(modeJson), problems = JSON.parse(problemsJson);
    var newIds = [], reviewIds = [], learnedToday = 0, i, p;
    for (i = 0; i < problems.length; i++) {
        if (problems[i].newToday) {
            learnedToday++;
        }
    }
    var newLeft = Math.max((mode.newCount || 0) - learnedToday, 0);
    for (i = 0; i < problems.length; i++) {
        p = problems[i];
        if (p.killed || p.doneToday) {
            continue;
        }
        if (!p.met) {
            if (newIds.length < newLeft) {
                newIds.push(p.id);
            }
        } else if (isDue(p)) {
            reviewIds.push(p.id);
        }
    }
    return JSON.stringify({newIds: newIds, reviewIds: reviewIds,
        queue: interleave(reviewIds, newIds, mode.slideWindowSize || 10)});
}

// The pattern of problem id: 1 a new word's first view (learning mode), 21 spelling, 23
// listening, else 2 for a word still weak and 3 for a word answered right twice or more.
function type(modeJson, problemsJson, id) {
    var mode = JSON.parse(modeJson), problems = JSON.parse(problemsJson), p = null, i;
    for (i = 0; i < problems.length && p == null; i++) {
        if (problems[i].id == id) {
            p = problems[i];
        }
    }
    if (p == null || (!p.met && mode.typeMode == "learning")) {
        return 1;
    }
    if (p.spell >= 0) {
        return 21;
    }
    if (mode.strategyAgency && mode.strategyAgency.listenStrategy == 1) {
        return 23;
    }
    return p.stage < 2 ? 2 : 3;
}
